// Stand-in for sprylab's TextureVideoView (not served by any registry): no decoder; it reports prepared, completion and error and keeps play/pause/seek state.
package com.sprylab.android.widget;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.MediaController;

import java.io.File;
import java.io.IOException;

public class TextureVideoView extends TextureView implements MediaController.MediaPlayerControl {
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private boolean mPrepared;
    private boolean mPlaying;
    /** -1 while unknown (a stream). */
    private int mDuration = -1;
    private int mPosition;
    private long mClockStart;
    private final Runnable mPrepare = this::prepare;
    private final Runnable mComplete = () -> {
        mPosition = mDuration;
        mPlaying = false;
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(null);
        }
    };
    private String mPath;

    public TextureVideoView(Context context) {
        super(context);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoPath(String path) {
        stopPlayback();
        mPath = path;
        post(mPrepare);
    }

    /** Local files must be readable media; a stream's duration stays unknown. */
    private void prepare() {
        boolean readable = !TextUtils.isEmpty(mPath);
        Uri uri = Uri.parse(readable ? mPath : "");
        if (readable && (uri.getScheme() == null || "file".equals(uri.getScheme()))) {
            File file = new File(uri.getPath());
            readable = file.canRead();
            if (readable) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(file.getPath());
                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    mDuration = duration == null ? -1 : Integer.parseInt(duration);
                    retriever.release();
                } catch (RuntimeException | IOException e) {
                    readable = false;
                }
            }
        }
        if (!readable) {
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
            return;
        }
        mPrepared = true;
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(null);
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void start() {
        if (mPrepared && !mPlaying) {
            if (mDuration >= 0 && mPosition >= mDuration) {
                mPosition = 0;
            }
            mPlaying = true;
            mClockStart = SystemClock.elapsedRealtime();
            if (mDuration >= 0) {
                postDelayed(mComplete, mDuration - mPosition);
            }
        }
    }

    @Override
    public void pause() {
        if (mPlaying) {
            mPosition = getCurrentPosition();
            mPlaying = false;
            removeCallbacks(mComplete);
        }
    }

    public void resume() {
        start();
    }

    public void stopPlayback() {
        removeCallbacks(mPrepare);
        removeCallbacks(mComplete);
        mPrepared = false;
        mPlaying = false;
        mPosition = 0;
        mDuration = -1;
    }

    @Override
    public int getDuration() {
        return mPrepared ? mDuration : -1;
    }

    @Override
    public int getCurrentPosition() {
        if (!mPlaying) {
            return mPosition;
        }
        return mPosition + (int) (SystemClock.elapsedRealtime() - mClockStart);
    }

    @Override
    public void seekTo(int msec) {
        boolean playing = mPlaying;
        pause();
        mPosition = Math.max(0, mDuration >= 0 ? Math.min(msec, mDuration) : msec);
        if (playing) {
            start();
        }
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public int getBufferPercentage() {
        return mPrepared ? 100 : 0;
    }

    @Override
    public boolean canPause() {
        return mPrepared;
    }

    @Override
    public boolean canSeekBackward() {
        return mPrepared;
    }

    @Override
    public boolean canSeekForward() {
        return mPrepared;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }
}
