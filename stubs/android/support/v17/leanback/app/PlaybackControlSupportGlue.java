// Stands in for leanback v17 (no registry serves it).
package android.support.v17.leanback.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v17.leanback.widget.AbstractDetailsDescriptionPresenter;
import android.support.v17.leanback.widget.Action;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v17.leanback.widget.OnActionClickedListener;
import android.support.v17.leanback.widget.PlaybackControlsRow;
import android.support.v17.leanback.widget.PlaybackControlsRowPresenter;
import android.support.v17.leanback.widget.SparseArrayObjectAdapter;
import android.view.KeyEvent;
import android.view.View;

public abstract class PlaybackControlSupportGlue implements OnActionClickedListener, View.OnKeyListener {
    private static final int ACTION_SKIP_TO_PREVIOUS = 16;
    private static final int ACTION_REWIND = 32;
    private static final int ACTION_PLAY_PAUSE = 64;
    private static final int ACTION_FAST_FORWARD = 128;
    private static final int ACTION_SKIP_TO_NEXT = 256;
    private static final int SPEED_PAUSED = 0;
    private static final int SPEED_NORMAL = 1;
    private static final int SPEED_FAST_L0 = 10;

    private final Context mContext;
    private final PlaybackOverlaySupportFragment mFragment;
    private final int[] mSeekSpeeds;
    private final Handler mHandler = new Handler();
    private PlaybackControlsRow mControlsRow;
    private PlaybackControlsRow.PlayPauseAction mPlayPauseAction;
    private SparseArrayObjectAdapter mPrimaryActions;
    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            mHandler.postDelayed(this, getUpdatePeriod());
        }
    };

    public PlaybackControlSupportGlue(Context context, PlaybackOverlaySupportFragment fragment, int[] seekSpeeds) {
        mContext = context;
        mFragment = fragment;
        mSeekSpeeds = seekSpeeds;
        fragment.setGlue(this);
    }

    public abstract boolean hasValidMedia();

    public abstract boolean isMediaPlaying();

    public abstract CharSequence getMediaTitle();

    public abstract CharSequence getMediaSubtitle();

    public abstract int getMediaDuration();

    public abstract Drawable getMediaArt();

    public abstract long getSupportedActions();

    public abstract int getCurrentSpeedId();

    public abstract int getCurrentPosition();

    protected abstract void startPlayback(int speed);

    protected abstract void pausePlayback();

    protected abstract void skipToNext();

    protected abstract void skipToPrevious();

    public Context getContext() {
        return mContext;
    }

    public PlaybackControlsRow getControlsRow() {
        return mControlsRow;
    }

    public void setControlsRow(PlaybackControlsRow row) {
        mControlsRow = row;
        long supported = getSupportedActions();
        mPrimaryActions = new SparseArrayObjectAdapter();
        mPlayPauseAction = null;
        if ((supported & ACTION_SKIP_TO_PREVIOUS) != 0) {
            mPrimaryActions.set(ACTION_SKIP_TO_PREVIOUS, new Action(ACTION_SKIP_TO_PREVIOUS, "Previous"));
        }
        if ((supported & ACTION_REWIND) != 0) {
            mPrimaryActions.set(ACTION_REWIND, new PlaybackControlsRow.RewindAction(ACTION_REWIND));
        }
        if ((supported & ACTION_PLAY_PAUSE) != 0) {
            mPlayPauseAction = new PlaybackControlsRow.PlayPauseAction(ACTION_PLAY_PAUSE);
            mPrimaryActions.set(ACTION_PLAY_PAUSE, mPlayPauseAction);
        }
        if ((supported & ACTION_FAST_FORWARD) != 0) {
            mPrimaryActions.set(ACTION_FAST_FORWARD, new PlaybackControlsRow.FastForwardAction(ACTION_FAST_FORWARD));
        }
        if ((supported & ACTION_SKIP_TO_NEXT) != 0) {
            mPrimaryActions.set(ACTION_SKIP_TO_NEXT, new Action(ACTION_SKIP_TO_NEXT, "Next"));
        }
        row.setPrimaryActionsAdapter(mPrimaryActions);
        if (hasValidMedia()) {
            row.setTotalTime(getMediaDuration());
            row.setCurrentTime(getCurrentPosition());
        }
        syncPlayPause();
        onRowChanged(row);
    }

    public PlaybackControlsRowPresenter createControlsRowAndPresenter() {
        setControlsRow(new PlaybackControlsRow(this));
        return new PlaybackControlsRowPresenter(new AbstractDetailsDescriptionPresenter() {
            @Override
            protected void onBindDescription(ViewHolder vh, Object item) {
                vh.getTitle().setText(getMediaTitle());
                vh.getSubtitle().setText(getMediaSubtitle());
            }
        });
    }

    void attachRows() {
        PlaybackControlsRowPresenter presenter = createControlsRowAndPresenter();
        presenter.setOnActionClickedListener(this);
        SparseArrayObjectAdapter rows = new SparseArrayObjectAdapter(presenter);
        rows.set(0, mControlsRow);
        mFragment.setAdapter(rows);
        onStateChanged();
    }

    public void enableProgressUpdating(boolean enable) {
        mHandler.removeCallbacks(mProgressRunnable);
        if (enable) {
            mHandler.post(mProgressRunnable);
        }
    }

    public int getUpdatePeriod() {
        return 1000;
    }

    public void updateProgress() {
        if (mControlsRow != null) {
            mControlsRow.setCurrentTime(getCurrentPosition());
        }
    }

    public void onStateChanged() {
        syncPlayPause();
        if (mControlsRow != null && hasValidMedia()) {
            mControlsRow.setCurrentTime(getCurrentPosition());
        }
        enableProgressUpdating(hasValidMedia() && isMediaPlaying());
    }

    protected void onMetadataChanged() {
        ObjectAdapter rows = mFragment.getAdapter();
        if (rows instanceof SparseArrayObjectAdapter) {
            int index = ((SparseArrayObjectAdapter) rows).indexOf(mControlsRow);
            if (index >= 0) {
                ((SparseArrayObjectAdapter) rows).notifyArrayItemRangeChanged(index, 1);
            }
        }
    }

    protected void onRowChanged(PlaybackControlsRow row) {
    }

    @Override
    public void onActionClicked(Action action) {
        long id = action.getId();
        if (id == ACTION_PLAY_PAUSE) {
            togglePlayPause();
        } else if (id == ACTION_FAST_FORWARD) {
            seek(1);
        } else if (id == ACTION_REWIND) {
            seek(-1);
        } else if (id == ACTION_SKIP_TO_NEXT) {
            skipToNext();
        } else if (id == ACTION_SKIP_TO_PREVIOUS) {
            skipToPrevious();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    onMediaKey(keyCode);
                }
                return true;
            default:
                // DPAD keys are left to focus moves and the focused action's click.
                return false;
        }
    }

    private void onMediaKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (getCurrentSpeedId() != SPEED_NORMAL) {
                startPlayback(SPEED_NORMAL);
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (getCurrentSpeedId() != SPEED_PAUSED) {
                pausePlayback();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
            skipToNext();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            skipToPrevious();
        } else {
            seek(keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD ? 1 : -1);
        }
    }

    private void togglePlayPause() {
        if (getCurrentSpeedId() == SPEED_NORMAL) {
            pausePlayback();
        } else {
            startPlayback(SPEED_NORMAL);
        }
    }

    private void seek(int direction) {
        int level = getCurrentSpeedId() * direction - SPEED_FAST_L0;
        level = level >= 0 ? Math.min(level + 1, mSeekSpeeds.length - 1) : 0;
        startPlayback(direction * (SPEED_FAST_L0 + level));
    }

    private void syncPlayPause() {
        if (mPlayPauseAction == null) {
            return;
        }
        int index = isMediaPlaying() ? PlaybackControlsRow.PlayPauseAction.PAUSE
                : PlaybackControlsRow.PlayPauseAction.PLAY;
        if (mPlayPauseAction.getIndex() != index) {
            mPlayPauseAction.setIndex(index);
            int position = mPrimaryActions.indexOf(mPlayPauseAction);
            if (position >= 0) {
                mPrimaryActions.notifyArrayItemRangeChanged(position, 1);
            }
        }
    }
}
