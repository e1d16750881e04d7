package com.pelmetor.playback;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v17.leanback.app.PlaybackOverlaySupportFragment;
import android.support.v17.leanback.widget.SparseArrayObjectAdapter;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.pelmetor.R;

/**
 * Controls of PlaybackOverlayActivity. Owns the player shown in the activity's player view and the
 * media session whose controller the activity and PlaybackControlHelper drive; the activity hears
 * the player's states as its ExoPlayer.EventListener.
 */
public class PlaybackOverlayFragment extends PlaybackOverlaySupportFragment {
    /**
     * Fast forward and rewind step, in milliseconds.
     */
    private static final long SEEK_STEP = 10000;

    private SimpleExoPlayer mPlayer;
    private MediaSession mSession;
    private MediaController.Callback mControllerCallback;
    private PlaybackControlHelper mGlue;
    private SparseArrayObjectAdapter mRowsAdapter;
    private Video mVideo;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PlaybackOverlayActivity activity = (PlaybackOverlayActivity) getActivity();
        mVideo = activity.mVideo;

        mSession = new MediaSession(activity, "PelmeTor");
        mSession.setCallback(new SessionCallback());
        mSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mSession.setActive(true);
        // PlaybackControlHelper reads this controller in its constructor.
        activity.setMediaController(new MediaController(activity, mSession.getSessionToken()));

        mPlayer = new SimpleExoPlayer();
        mPlayer.addListener(new PlayerListener());
        mPlayer.addListener(activity);
        activity.mPlayerView.setPlayer(mPlayer);

        mGlue = new PlaybackControlHelper(activity, this, mVideo);
        mControllerCallback = mGlue.createMediaControllerCallback();
        activity.getMediaController().registerCallback(mControllerCallback);
        mRowsAdapter = new SparseArrayObjectAdapter(mGlue.createControlsRowAndPresenter());
        mRowsAdapter.set(0, mGlue.getControlsRow());
        setAdapter(mRowsAdapter);

        mPlayer.prepare(mVideo.videoUrl);
        mPlayer.seekTo(mVideo.startPos);
        mPlayer.setPlayWhenReady(true);
        updateMetadata();
    }

    @Override
    public void onStop() {
        // Playback goes on in picture-in-picture, which only pauses the activity.
        pause();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mGlue.enableProgressUpdating(false);
        getActivity().getMediaController().unregisterCallback(mControllerCallback);
        mPlayer.release();
        mSession.release();
        super.onDestroy();
    }

    public long getDuration() {
        return mPlayer.getDuration();
    }

    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public long getBufferedPosition() {
        return mPlayer.getBufferedPosition();
    }

    public void updatePlaybackRow() {
        mRowsAdapter.notifyArrayItemRangeChanged(0, 1);
    }

    public void play() {
        mPlayer.setPlayWhenReady(true);
    }

    public void pause() {
        mPlayer.setPlayWhenReady(false);
    }

    /**
     * Disabled controls are hidden, so they take no focus while the video is shrunk.
     */
    public void setIsEnabled(boolean enabled) {
        getView().setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    private void updateMetadata() {
        mSession.setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_MEDIA_ID, String.valueOf(mVideo.id))
                .putString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE, mVideo.title)
                .putString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE, mVideo.description)
                .putString(MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI, mVideo.itemImageUrl)
                .putLong(MediaMetadata.METADATA_KEY_DURATION, mPlayer.getDuration())
                .build());
    }

    private void updatePlaybackState(int state) {
        mSession.setPlaybackState(new PlaybackState.Builder()
                .setActions(PlaybackState.ACTION_PLAY_PAUSE | PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE
                        | PlaybackState.ACTION_FAST_FORWARD | PlaybackState.ACTION_REWIND | PlaybackState.ACTION_SEEK_TO)
                .setState(state, mPlayer.getCurrentPosition(), state == PlaybackState.STATE_PLAYING ? 1f : 0f)
                .setBufferedPosition(mPlayer.getBufferedPosition())
                .build());
    }

    private int sessionState() {
        switch (mPlayer.getPlaybackState()) {
            case ExoPlayer.STATE_BUFFERING:
                return PlaybackState.STATE_BUFFERING;
            case ExoPlayer.STATE_READY:
                return mPlayer.getPlayWhenReady() ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED;
            case ExoPlayer.STATE_ENDED:
                return PlaybackState.STATE_STOPPED;
            default:
                return PlaybackState.STATE_NONE;
        }
    }

    private class PlayerListener implements ExoPlayer.EventListener {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // The duration is known once the player is ready.
            if (playbackState == ExoPlayer.STATE_READY) {
                updateMetadata();
            }
            updatePlaybackState(sessionState());
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            PlaybackOverlayActivity activity = (PlaybackOverlayActivity) getActivity();
            activity.mErrorContainer.setVisibility(View.VISIBLE);
            activity.mErrorTv.setText(R.string.video_error_unknown_error);
            updatePlaybackState(PlaybackState.STATE_ERROR);
        }

        @Override
        public void onPositionDiscontinuity() {
            updatePlaybackState(sessionState());
        }
    }

    private class SessionCallback extends MediaSession.Callback {
        @Override
        public void onPlay() {
            if (mPlayer.getPlaybackState() == ExoPlayer.STATE_ENDED) {
                mPlayer.seekTo(0);
            }
            play();
        }

        @Override
        public void onPause() {
            pause();
        }

        @Override
        public void onFastForward() {
            long duration = mPlayer.getDuration();
            long position = mPlayer.getCurrentPosition() + SEEK_STEP;
            mPlayer.seekTo(duration > 0 ? Math.min(position, duration) : position);
        }

        @Override
        public void onRewind() {
            mPlayer.seekTo(Math.max(mPlayer.getCurrentPosition() - SEEK_STEP, 0));
        }

        @Override
        public void onSeekTo(long pos) {
            mPlayer.seekTo(pos);
        }
    }
}
