/*
 * Connects a leanback playback controls row to the activity's MediaController, sending button
 * clicks and key presses to its transport controls. createControlsRowAndPresenter builds the row
 * and presenter, keeps the fast-forward and rewind actions, and may add a picture-in-picture
 * action. Holding rewind or fast-forward seeks once, then repeats the seek on mHandler for as long
 * as the key stays down and an item is selected. Progress is refreshed by a runnable that re-posts
 * itself every 500 ms until the position reaches the duration. The callback from
 * createMediaControllerCallback restarts that loop on playback state and metadata changes.
 */
package com.pelmetor.playback;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Build.VERSION_CODES;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v17.leanback.app.PlaybackControlSupportGlue;
import android.support.v17.leanback.widget.AbstractDetailsDescriptionPresenter;
import android.support.v17.leanback.widget.Action;
import android.support.v17.leanback.widget.BaseOnItemViewSelectedListener;
import android.support.v17.leanback.widget.OnActionClickedListener;
import android.support.v17.leanback.widget.OnItemViewSelectedListener;
import android.support.v17.leanback.widget.PlaybackControlsRow;
import android.support.v17.leanback.widget.PlaybackControlsRowPresenter;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;
import android.support.v17.leanback.widget.SparseArrayObjectAdapter;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;

import com.pelmetor.R;

import timber.log.Timber;

/**
 * Code for handling rewind and fast-forward actions as well as PICTURE_IN_PICTURE.
 */

class PlaybackControlHelper extends PlaybackControlSupportGlue {

  private static final boolean SHOW_MEDIA_ART = false;
  /**
   * Passed to the superclass as its only seek speed; getCurrentSpeedId returns 1 while playing and
   * 0 otherwise.
   */
  private static final int[] SEEK_SPEEDS = {1};
  /**
   * Milliseconds between progress refreshes, returned by getUpdatePeriod.
   */
  private static final int DEFAULT_UPDATE_PERIOD = 500;
  /**
   * A held seek key seeks at once, seeks again after this many milliseconds, then every
   * SEEK_PERIOD (50 ms).
   */
  private static final int SEEK_PERIOD_DELAY = 500;
  private static final int SEEK_PERIOD = 50;

  private final MediaController mMediaController;

  /**
   * Every playback command in this class goes through these transport controls.
   */
  private final MediaController.TransportControls mTransportControls;

  private PlaybackControlsRow.PictureInPictureAction mPipAction;
  private PlaybackControlsRow.FastForwardAction mFastForwardAction;
  private PlaybackControlsRow.RewindAction mRewindAction;

  /**
   * Built lazily by updateProgress and set to null by stopProgressAnimation, so the next
   * updateProgress builds a new one.
   */
  private Runnable mUpdateProgressRunnable;
  /**
   * The no-argument Handler uses the looper of the thread that builds this helper, so all
   * runnables here run on that thread.
   */
  private Handler mHandler = new Handler();
  private Drawable mMediaArt;
  /**
   * Last item selected in the controls row, set by mSelListener; onKey compares it to the seek
   * actions, and handleSeekLongPress seeks only when it is non-null.
   */
  private Object mSelItem;
  /**
   * Key code after onKey remaps it; mSeekRunnable reads it on each repeat.
   */
  private int mKeySel;
  //region Variables
  private BaseOnItemViewSelectedListener mSelListener = new OnItemViewSelectedListener() {
    @Override
    public void onItemSelected(final Presenter.ViewHolder itemViewHolder, final Object item,
                               final RowPresenter.ViewHolder rowViewHolder, final Row row) {
      mSelItem = item;
    }
  };
  private PlaybackOverlayActivity mActivity;
  private PlaybackOverlayFragment mFragment;
  private Video mVideo;
  //endregion
  public PlaybackControlHelper(final Context context, final PlaybackOverlayFragment fragment,
                               final Video video) {
    super(context, fragment, SEEK_SPEEDS);
    mFragment = fragment;
    // The cast requires the fragment's activity to be a PlaybackOverlayActivity.
    mActivity = (PlaybackOverlayActivity) mFragment.getActivity();
    mVideo = video;

    // The activity must already have a media controller when this runs, because its transport
    // controls are fetched at once.
    mMediaController = mFragment.getActivity().getMediaController();
    mTransportControls = mMediaController.getTransportControls();
    // Always created, but only added to the row when picture-in-picture is supported.
    mPipAction = new PlaybackControlsRow.PictureInPictureAction(context);
  }

  /**
   * Re-posts itself every SEEK_PERIOD while handleSeekLongPress returns true; key-up, a skip from
   * doUpdateProgress or a false result ends the loop.
   */
  private Runnable mSeekRunnable = new Runnable() {
    @Override
    public void run() {
      if (handleSeekLongPress()) {
        // Trigger additional events if necessary
        mHandler.postDelayed(this, SEEK_PERIOD);
      } else {
        mHandler.removeCallbacks(this);
      }
    }
  };

  /**
   * Handles long press when seek is desired.
   */
  private boolean handleSeekLongPress() {
    // Returns true only when an item is selected and mKeySel is media fast-forward or rewind. For
    // example, with no selection it returns false and mSeekRunnable stops.
    boolean handled = false;
    if (mSelItem != null) {
      if (mKeySel == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
        mTransportControls.fastForward();
        handled = true;
      } else if (mKeySel == KeyEvent.KEYCODE_MEDIA_REWIND) {
        mTransportControls.rewind();
        handled = true;
      }
    }
    return handled;
  }

  /**
   * The returned callback turns playback state and metadata changes into progress refreshes; the
   * caller must register it with the controller.
   */
  public MediaController.Callback createMediaControllerCallback() {
    return new MediaControllerCallback();
  }

  @Override
  public PlaybackControlsRowPresenter createControlsRowAndPresenter() {
    // Must run first, because it also creates and sets the controls row that
    // getPrimaryActionsAdapter reads.
    PlaybackControlsRowPresenter playbackControlsRowPresenter = createMyControlsRowAndPresenter();
    playbackControlsRowPresenter.setBackgroundColor(ContextCompat.getColor(getContext(),
        R.color.black));
    playbackControlsRowPresenter.setProgressColor(ContextCompat.getColor(getContext(),
        R.color.pelmetor_blue));
    // onKey and dispatchAction compare against these references, so they are captured before any
    // click or key can arrive.
    SparseArrayObjectAdapter rightside_adapter = getPrimaryActionsAdapter();
    // 128: fast forward slot, 32: rewind slot
    mFastForwardAction = (PlaybackControlsRow.FastForwardAction) rightside_adapter.lookup(128);
    mRewindAction =
        (PlaybackControlsRow.RewindAction) rightside_adapter.lookup(32);
    // The action and separator are added only when supported; dispatchAction still compares ids
    // with mPipAction either way.
    if (PlaybackOverlayActivity.supportsPictureInPicture(getContext())) {
      rightside_adapter.set(4096, mPipAction);
      // include a separator
      rightside_adapter.set(1, new Action(0, ""));
    }
    // Route action clicks through dispatchAction
    playbackControlsRowPresenter.setOnActionClickedListener(new OnActionClickedListener() {
      @Override
      public void onActionClicked(final Action action) {
        dispatchAction(action);
      }
    });
    return playbackControlsRowPresenter;
  }

  @Override
  public void enableProgressUpdating(final boolean enabled) {
    Timber.d("enableProgressUpdating : " + enabled);
    // Removing before posting keeps a single loop running when this is called twice with true.
    mHandler.removeCallbacks(mUpdateProgressRunnable);
    if (enabled) {
      mHandler.post(mUpdateProgressRunnable);
    }
  }

  @Override
  public int getUpdatePeriod() {
    return DEFAULT_UPDATE_PERIOD;
  }

  @Override
  public void updateProgress() {
    // Each run refreshes the row and then either stops or schedules the next run. With duration
    // 60000 and position 60000 it stops; with duration 0 it keeps running.
    if (mUpdateProgressRunnable == null) {
      mUpdateProgressRunnable = new Runnable() {
        @Override
        public void run() {
          doUpdateProgress();

          int duration = (int) mFragment.getDuration();
          int position = getCurrentPosition();
          //stop when position is complete!
          if (duration > 0 && duration <= position) {
            stopProgressAnimation();
          } else {
            updateProgress();
          }
        }
      };
    }
    // Each call schedules one more run after getUpdatePeriod (500 ms).
    mHandler.postDelayed(mUpdateProgressRunnable, getUpdatePeriod());
  }

  @Override
  public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
    // With keyCode 23, a selected rewind or fast-forward action gets the key code that the
    // media-key check below matches; any other key keeps its raw code.
    if (mSelItem == mRewindAction && keyCode == 23) {
      mKeySel = 89;
    } else if (mSelItem == mFastForwardAction && keyCode == 23) {
      mKeySel = 90;
    } else {
      mKeySel = keyCode;
    }
    boolean handled = false;
    if (mKeySel == KeyEvent.KEYCODE_MEDIA_REWIND || mKeySel == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
      // Action 0 with repeat count 0 seeks once and schedules repeats; auto-repeated downs are
      // ignored because mSeekRunnable repeats on its own; action 1 cancels.
      if (event.getAction() == 0) {
        // Start seek after the initial delay
        if (event.getRepeatCount() == 0) {
          handleSeekLongPress();
          mHandler.postDelayed(mSeekRunnable, SEEK_PERIOD_DELAY);
        }
      } else if (event.getAction() == 1) {
        mHandler.removeCallbacks(mSeekRunnable);
      }
      // Both press and release of these keys are consumed, so the superclass never receives them.
      handled = true;
    } else {
      handled = super.onKey(v, keyCode, event);
    }
    return handled;
  }

  private void doUpdateProgress() {
    int currentPos = getCurrentPosition();
    // When the activity reports a skip, a held seek is cancelled so it does not keep going past
    // the skip.
    boolean skip = mActivity.onPlaybackPositionUpdate(currentPos);
    if (skip) {
      mHandler.removeCallbacks(mSeekRunnable);
    }
    PlaybackControlsRow controlsRow = getControlsRow();
    controlsRow.setCurrentTime(currentPos);
    controlsRow.setBufferedProgress((int) mFragment.getBufferedPosition());
  }

  @Override
  public boolean hasValidMedia() {
    return mVideo != null;
  }

  @Override
  public boolean isMediaPlaying() {
    boolean playing = false;
    // A null playback state counts as not playing.
    if (mMediaController.getPlaybackState() != null) {
      int state = mMediaController.getPlaybackState().getState();
      // Transitional states such as buffering and skipping count as playing, so the play/pause
      // control stays in its playing state.
      if (state == PlaybackState.STATE_BUFFERING
          || state == PlaybackState.STATE_CONNECTING
          || state == PlaybackState.STATE_PLAYING
          || state == PlaybackState.STATE_FAST_FORWARDING
          || state == PlaybackState.STATE_REWINDING
          || state == PlaybackState.STATE_SKIPPING_TO_PREVIOUS
          || state == PlaybackState.STATE_SKIPPING_TO_NEXT) {
        playing = true;
      }
    }
    return playing;
  }

  @Override
  public CharSequence getMediaTitle() {
    // onBindDescription calls this only after hasValidMedia confirms mVideo is non-null.
    return mVideo.title;
  }

  @Override
  public CharSequence getMediaSubtitle() {
    return mVideo.description;
  }

  @Override
  public int getMediaDuration() {
    // The long duration in milliseconds is narrowed to int.
    return (int) mFragment.getDuration();
  }

  @Override
  public Drawable getMediaArt() {
    return mMediaArt;
  }

  @Override
  public long getSupportedActions() {
    // Custom left, rewind, play/pause, fast forward and custom right slots
    return 4321L;
  }

  @Override
  public int getCurrentSpeedId() {
    return isMediaPlaying() ? 1 : 0;
  }

  @Override
  public int getCurrentPosition() {
    return (int) mFragment.getCurrentPosition();
  }

  @Override
  protected void startPlayback(int speed) {
    // Play is sent only when the current speed id differs: while playing (id 1), a request for
    // speed 1 sends nothing.
    if (getCurrentSpeedId() != speed) {
      mTransportControls.play();
    }
  }

  @Override
  protected void pausePlayback() {
    mTransportControls.pause();
  }

  @Override
  protected void skipToNext() {
    mTransportControls.skipToNext();
  }

  @Override
  protected void skipToPrevious() {
    mTransportControls.skipToPrevious();
  }

  @Override
  protected void onRowChanged(PlaybackControlsRow row) {
  }

  @Override
  protected void onMetadataChanged() {
    MediaController mediaController = mFragment.getActivity().getMediaController();
    MediaMetadata metadata = mediaController.getMetadata();
    if (metadata != null) {
      // The metadata duration replaces the row's total time before the superclass handles the
      // change.
      int duration = (int) metadata.getLong(MediaMetadata.METADATA_KEY_DURATION);
      getControlsRow().setTotalTime(duration);
    }
    super.onMetadataChanged();
  }

  @TargetApi(VERSION_CODES.N)
  public void dispatchAction(final Action action) {
    // A MultiAction moves to its next index and its adapter slot is refreshed before dispatch, so
    // its icon changes even for fast-forward and rewind.
    if (action instanceof PlaybackControlsRow.MultiAction) {
      PlaybackControlsRow.MultiAction multiAction = (PlaybackControlsRow.MultiAction) action;
      multiAction.nextIndex();
      notifyActionChanged(multiAction);
    }
    if (action == mFastForwardAction) {
      mTransportControls.fastForward();
    } else if (action == mRewindAction) {
      mTransportControls.rewind();
    } else {
      // Picture-in-picture is matched by id, not by reference; getContext() must be an Activity on
      // API N or later.
      if (action.getId() == mPipAction.getId()) {
        ((Activity) getContext()).enterPictureInPictureMode();
      } else {
        super.onActionClicked(action);
      }
    }
  }

  private class MediaControllerCallback extends MediaController.Callback {
    @Override
    public void onPlaybackStateChanged(@NonNull PlaybackState state) {
      Timber.d("Playback state changed: " + state.getState());
      // STATE_NONE skips the refresh; any other state schedules the loop and refreshes at once.
      if (state.getState() != PlaybackState.STATE_NONE) {
        updateProgress();
        doUpdateProgress();
      }
      // Runs for every state, including STATE_NONE.
      onStateChanged();
    }

    @Override
    public void onMetadataChanged(MediaMetadata metadata) {
      // The outer method updates the total time before the fragment refreshes its row.
      PlaybackControlHelper.this.onMetadataChanged();
      mFragment.updatePlaybackRow();
      Timber.d("onMetadataChanged");
      // Force progress update
      if (PlaybackControlHelper.this.isMediaPlaying()) {
        updateProgress();
        doUpdateProgress();
      }
    }
  }

  private void notifyActionChanged(PlaybackControlsRow.MultiAction multiAction) {
    // indexOf is negative when the action is not in the adapter, and then nothing is notified.
    int index = getPrimaryActionsAdapter().indexOf(multiAction);
    if (index >= 0) {
      getPrimaryActionsAdapter().notifyArrayItemRangeChanged(index, 1);
    }
  }

  private void stopProgressAnimation() {
    // The Exception is created only so the log carries the caller's stack trace.
    Timber.d("stopProgress %s", new Exception());
    if (mHandler != null && mUpdateProgressRunnable != null) {
      mHandler.removeCallbacks(mUpdateProgressRunnable);
      mUpdateProgressRunnable = null;
    }
  }

  private SparseArrayObjectAdapter getPrimaryActionsAdapter() {
    // The cast requires the row's primary actions adapter to be a SparseArrayObjectAdapter.
    return (SparseArrayObjectAdapter) getControlsRow().getPrimaryActionsAdapter();
  }

  public PlaybackControlsRowPresenter createMyControlsRowAndPresenter() {
    // The row is bound to this glue, so the description presenter receives this helper as its
    // item.
    PlaybackControlsRow playbackControlsRow = new PlaybackControlsRow(this);
    setControlsRow(playbackControlsRow);

    AbstractDetailsDescriptionPresenter controlsRowPresenter =
        new AbstractDetailsDescriptionPresenter() {

          @Override
          protected void onBindDescription(ViewHolder vh, Object item) {
            PlaybackControlSupportGlue myItem = (PlaybackControlSupportGlue) item;
            if (myItem.hasValidMedia()) {
              vh.getTitle().setText(myItem.getMediaTitle());
              vh.getSubtitle().setText(myItem.getMediaSubtitle());
            } else {
              vh.getTitle().setText("");
              vh.getSubtitle().setText("");
            }
          }
        };

    return new PlaybackControlsRowPresenter(controlsRowPresenter) {
      @Override
      protected void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);
        // Attached on bind so onKey and mSelItem work; cleared on unbind so detached views stop
        // sending events.
        vh.setOnKeyListener(PlaybackControlHelper.this);
        vh.setOnItemViewSelectedListener(mSelListener);
      }

      @Override
      protected void onUnbindRowViewHolder(RowPresenter.ViewHolder vh) {
        super.onUnbindRowViewHolder(vh);
        vh.setOnKeyListener(null);
        vh.setOnItemViewSelectedListener(null);
      }
    };
  }

}
