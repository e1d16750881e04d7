// Stand-in for ExoPlayer r2's SimpleExoPlayer (not served by any registry): no decoder; it reports its states and a position clock.
package com.google.android.exoplayer2;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {
    private final Handler mHandler = new Handler();
    private final CopyOnWriteArraySet<EventListener> mListeners = new CopyOnWriteArraySet<>();
    private int mState = STATE_IDLE;
    private boolean mPlayWhenReady;
    /** 0 while unknown (a stream). */
    private long mDuration;
    private long mPosition;
    /** elapsedRealtime at which the clock last started, -1 while it stands. */
    private long mClockStart = -1;
    private final Runnable mEnd = () -> {
        mPosition = mDuration;
        mClockStart = -1;
        setState(STATE_ENDED);
    };

    public void addListener(EventListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        mListeners.remove(listener);
    }

    public void prepare(String path) {
        mHandler.removeCallbacksAndMessages(null);
        mPosition = 0;
        mClockStart = -1;
        setState(STATE_BUFFERING);
        mHandler.post(() -> {
            try {
                mDuration = probeDuration(path);
                setState(STATE_READY);
            } catch (IOException e) {
                setState(STATE_IDLE);
                for (EventListener l : mListeners) {
                    l.onPlayerError(ExoPlaybackException.createForSource(e));
                }
            }
        });
    }

    /** Local files must be readable media; a stream's duration stays unknown. */
    private static long probeDuration(String path) throws IOException {
        if (TextUtils.isEmpty(path)) {
            throw new FileNotFoundException("no video path");
        }
        Uri uri = Uri.parse(path);
        if (uri.getScheme() != null && !"file".equals(uri.getScheme())) {
            return 0;
        }
        File file = new File(uri.getPath());
        if (!file.canRead()) {
            throw new FileNotFoundException(path);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (mPlayWhenReady != playWhenReady) {
            mPlayWhenReady = playWhenReady;
            updateClock();
            for (EventListener l : mListeners) {
                l.onPlayerStateChanged(mPlayWhenReady, mState);
            }
        }
    }

    public boolean getPlayWhenReady() {
        return mPlayWhenReady;
    }

    public int getPlaybackState() {
        return mState;
    }

    public void seekTo(long positionMs) {
        mPosition = Math.max(0, mDuration > 0 ? Math.min(positionMs, mDuration) : positionMs);
        mClockStart = -1;
        for (EventListener l : mListeners) {
            l.onPositionDiscontinuity();
        }
        if (mState == STATE_READY || mState == STATE_ENDED) {
            setState(mDuration > 0 && mPosition == mDuration ? STATE_ENDED : STATE_READY);
        } else {
            updateClock();
        }
    }

    public long getCurrentPosition() {
        if (mClockStart < 0) {
            return mPosition;
        }
        long position = mPosition + SystemClock.elapsedRealtime() - mClockStart;
        return mDuration > 0 ? Math.min(position, mDuration) : position;
    }

    /** Nothing is loaded ahead: a local file counts as buffered whole, a stream up to the position. */
    public long getBufferedPosition() {
        return mDuration > 0 ? mDuration : getCurrentPosition();
    }

    /** 0 while unknown. */
    public long getDuration() {
        return mDuration;
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mListeners.clear();
        mClockStart = -1;
        mState = STATE_IDLE;
    }

    private void setState(int state) {
        boolean changed = mState != state;
        mState = state;
        updateClock();
        if (changed) {
            for (EventListener l : mListeners) {
                l.onPlayerStateChanged(mPlayWhenReady, mState);
            }
        }
    }

    /** The clock runs only while ready and playing; it stops at the end when the duration is known. */
    private void updateClock() {
        mPosition = getCurrentPosition();
        mClockStart = -1;
        mHandler.removeCallbacks(mEnd);
        if (mState == STATE_READY && mPlayWhenReady) {
            mClockStart = SystemClock.elapsedRealtime();
            if (mDuration > 0) {
                mHandler.postDelayed(mEnd, mDuration - mPosition);
            }
        }
    }
}
