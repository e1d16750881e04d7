/*
 * Plays one video passed in the launching intent, and reads optional work and playlist extras that
 * decide whether viewing is reported to a watch repository. ExoPlayer state callbacks drive the
 * reporting: the first ready state sends a start call and begins a periodic ping, and stopping the
 * activity or receiving a new intent sends a stop call and cancels the ping. Replies from the
 * start and ping calls can finish the activity with a custom result code when the work is not
 * owned or the stream is not valid. Gamepad keys and triggers map to media-controller transport
 * actions, and shrinkToCorner scales the player into a corner while pausing it and disabling the
 * overlay fragment.
 */
package com.pelmetor.playback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.os.BuildCompat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.pelmetor.BaseActivity;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.ErrorHandler;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.api.models.PlaylistNew;
import com.pelmetor.common.api.models.Watching;
import com.pelmetor.common.session.WatchRepository;
import com.pelmetor.common.utils.UiUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * PlaybackOverlayActivity for video playback that loads PlaybackOverlayFragment and handles the MediaController.
 */
public class PlaybackOverlayActivity extends BaseActivity implements ExoPlayer.EventListener {
    public static final String VIDEO = "video";
    public static final String PLAYLIST = "playlist";
    public static final String WORK = "work";
    /**
     * Result codes set before finishing when a watch reply says the work is not owned or the
     * stream is not valid, so the caller sees these instead of RESULT_OK.
     */
    public static final int ERROR_NOT_OWNED = 30;
    public static final int ERROR_OTHER_SCREEN = 31;
    public static final float SCALE = 0.25f;
    /**
     * Active ping subscription, or null when no ping is running, which stopPinging relies on.
     */
    Subscription mSub;
    @Inject
    WatchRepository mWatchRepo;
    CategoryWorksResult mWork;
    PlaylistNew mPlayList;
    SimpleExoPlayerView mPlayerView;
    View mErrorContainer;
    View mPlaybackContent;
    TextView mErrorTv;
    /**
     * Reset by loadFromIntent from the work's hasTips, and cleared once the tips fragment is
     * added, so tips appear at most once per loaded intent.
     */
    boolean needsToShowTips = true;
    /**
     * Lets a tap on the shrunken player act like back.
     */
    View.OnClickListener mClickListener = v -> onBackPressed();
    /**
     * Latched while a trigger is past the on threshold, so one pull gives one seek; the lower off
     * threshold (0.45 against 0.50) keeps small jitter around 0.5 from seeking again.
     */
    private boolean gamepadTriggerPressed = false;
    private PlaybackOverlayFragment mPlaybackFragment;
    private static final float GAMEPAD_TRIGGER_INTENSITY_ON = 0.50f;
    private static final float GAMEPAD_TRIGGER_INTENSITY_OFF = 0.45f;
    Video mVideo;
    /**
     * Makes start reporting and pinging begin only on the first ready state; stopWatchingSilent
     * clears it so a later ready state reports again.
     */
    boolean startReported = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a video extra there is nothing to play, so the activity finishes before
        // injection or layout.
        if (!getIntent().hasExtra(VIDEO)) {
            finish();
        } else {
            // Injection must come first because mWatchRepo is used by all watch reporting.
            TvApp.getTvInstance().getComponent().inject(this);
            loadFromIntent();

            setContentView(R.layout.activity_playback);
            mPlayerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
            mErrorContainer = findViewById(R.id.error_container);
            mPlaybackContent = findViewById(R.id.playback_content);
            mErrorTv = (TextView) findViewById(R.id.error_tv);
            mPlaybackFragment = (PlaybackOverlayFragment) getSupportFragmentManager().findFragmentById(R.id.playback_controls_fragment);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // loadFromIntent reads getIntent(), so the new intent must be set; the stop calls run
        // before loading so they report the previous work and playlist.
        setIntent(intent);

        stopPinging();
        stopWatchingSilent();

        loadFromIntent();
    }

    private void loadFromIntent() {
        Intent intent = getIntent();
        mWork = (CategoryWorksResult) intent.getSerializableExtra(WORK);
        mPlayList = (PlaylistNew) intent.getSerializableExtra(PLAYLIST);
        // A plain video launch has no work, so it never shows tips.
        needsToShowTips = mWork != null && mWork.hasTips();
        mVideo = intent.getParcelableExtra(VIDEO);
    }

    @Override
    public void onVisibleBehindCanceled() {
        getMediaController().getTransportControls().pause();
        super.onVisibleBehindCanceled();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Shoulder buttons are consumed here; triggers and every other key also reach the
        // superclass, whose return value becomes the result.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BUTTON_R1) {
            getMediaController().getTransportControls().skipToNext();
        } else if (keyCode == KeyEvent.KEYCODE_BUTTON_L1) {
            getMediaController().getTransportControls().skipToPrevious();
        } else {
            // Trigger buttons seek but still pass the event on
            if (keyCode == KeyEvent.KEYCODE_BUTTON_L2) {
                getMediaController().getTransportControls().rewind();
            } else if (keyCode == KeyEvent.KEYCODE_BUTTON_R2) {
                getMediaController().getTransportControls().fastForward();
            }
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Left trigger is checked first, so if both pass 0.50 in the same event only rewind fires.
        if (event.getAxisValue(MotionEvent.AXIS_LTRIGGER) > GAMEPAD_TRIGGER_INTENSITY_ON && !gamepadTriggerPressed) {
            getMediaController().getTransportControls().rewind();
            gamepadTriggerPressed = true;
        } else if (event.getAxisValue(MotionEvent.AXIS_RTRIGGER) > GAMEPAD_TRIGGER_INTENSITY_ON && !gamepadTriggerPressed) {
            getMediaController().getTransportControls().fastForward();
            gamepadTriggerPressed = true;
        } else if (event.getAxisValue(MotionEvent.AXIS_LTRIGGER) < GAMEPAD_TRIGGER_INTENSITY_OFF && event.getAxisValue(MotionEvent.AXIS_RTRIGGER) < GAMEPAD_TRIGGER_INTENSITY_OFF) {
            gamepadTriggerPressed = false;
        }

        return super.onGenericMotionEvent(event);
    }

    public static boolean supportsPictureInPicture(Context context) {
        // Picture-in-picture needs Android N or later plus the device feature.
        return BuildCompat.isAtLeastN() && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    protected void setNextFocusDown(int id) {
        mPlaybackContent.setNextFocusDownId(id);
    }

    protected void shrinkToCorner(boolean shrink) {
        // Focusability records whether the view is shrunk, so a call matching the current state
        // does nothing and does not restart animations or toggle playback.
        if (mPlaybackContent.isFocusable() != shrink) {
            mPlaybackContent.setFocusable(shrink);
            mPlaybackContent.setFocusableInTouchMode(shrink);
            mPlaybackContent.setClickable(shrink);
            if (shrink) {
                mPlaybackContent.setOnClickListener(mClickListener);
                mPlaybackFragment.pause();
                DisplayMetrics metrics = UiUtils.getDisplayMetrics(this);
                int screenWidth = metrics.widthPixels;
                int screenHeight = metrics.heightPixels;
                int wMargin = UiUtils.dp2Px(40);
                int hMargin = UiUtils.dp2Px(30);
                // Scaling keeps the view's centre, so its edge sits (full - full*SCALE)/2 in from
                // the screen edge; for width 1920 that is (1920 - 480)/2 = 720, so translationX of
                // -720 plus the margin puts the left edge at the margin.
                int transX = (int) ((screenWidth - screenWidth * SCALE) / 2f);
                int transY = (int) ((screenHeight - screenHeight * SCALE) / 2f);
                mPlaybackContent
                        .animate()
                        .translationY(-transY + hMargin)
                        .translationX(-transX + wMargin)
                        .scaleX(SCALE)
                        .scaleY(SCALE)
                        .start();
            } else {
                mPlaybackContent.setOnClickListener(null);
                mPlaybackContent
                        .animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .translationX(0f)
                        .translationY(0f)
                        .start();
                mPlaybackFragment.play();
            }
            // Overlay controls are disabled while shrunk and enabled again when restored.
            mPlaybackFragment.setIsEnabled(!shrink);
        }
    }

    protected boolean onPlaybackPositionUpdate(int currentPosition) {
        // Once the position reaches the playlist's credits location, the tips fragment is added
        // behind the content on the back stack; returning true tells the caller the tips were just
        // shown.
        if (needsToShowTips && currentPosition >= mPlayList.getCreditsLocation()) {
            needsToShowTips = false;
            FragmentManager fm = getSupportFragmentManager();
            fm
                    .beginTransaction()
                    .add(R.id.behind_content, new TipsFragment())
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
            return true;
        }
        return false;
    }

    public static Intent launchVideo(Context context, Video video) {
        Intent intent = new Intent(context, PlaybackOverlayActivity.class);
        intent.putExtra(VIDEO, video);
        return intent;
    }

    /**
     * Builds a Video from the work and playlist; location is multiplied by 1000 (90 becomes
     * 90000), the inverse of getCurrentPos's divide by 1000.
     */
    public static Intent launchWork(Context context, CategoryWorksResult work, PlaylistNew playlistNew) {
        Intent intent = new Intent(context, PlaybackOverlayActivity.class);

        Video video = new Video();
        video.id = work.getId().intValue();
        video.title = work.getName();
        video.description = work.getDescription();
        video.itemImageUrl = work.getPoster();
        video.videoUrl = playlistNew.getStream();
        video.startPos = playlistNew.getLocation() * 1000;
        intent.putExtra(VIDEO, video);

        intent.putExtra(WORK, work);
        intent.putExtra(PLAYLIST, playlistNew);
        return intent;
    }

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
        switch (playbackState) {
            case ExoPlayer.STATE_READY:
                // A ready state can arrive more than once, for example after buffering, so
                // startReported limits start reporting to one per session.
                if (!startReported && needsReporting()) {
                    startReported = true;
                    startWatchingSilent();
                    startPinging();
                }
                break;
            case ExoPlayer.STATE_ENDED:
                // Only videos flagged finishAfter close the activity at the end, returning
                // RESULT_OK.
                if (mVideo.finishAfter) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity() {

    }

    private int getCurrentPos() {
        // Fragment position is divided by 1000 and truncated, so 12345 becomes 12; every watch
        // call reports this value.
        return (int) (mPlaybackFragment.getCurrentPosition() / 1000);
    }
    private boolean needsReporting() {
        // Reporting needs both a work and a playlist, and is skipped for works whose availability
        // is 3.
        return mWork != null && mWork.getAvailability() != 3 && mPlayList != null;
    }

    @Override
    protected void onStop() {
        // Each time the activity stops, pinging is cancelled and the stop report is sent.
        stopPinging();
        stopWatchingSilent();
        super.onStop();
    }

    private void startWatchingSilent() {
        if (needsReporting()) {
            mWatchRepo
                    .startWatching(mWork.getSlug(), mPlayList, getCurrentPos())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Watching>() {
                        @Override
                        public void onError(Throwable e) {
                            // On a start error the error body is parsed as a Watching so the
                            // ownership and stream checks can still finish the activity; success
                            // is left to BaseObserver.
                            UserError userError = ErrorHandler.extractError(e);
                            Watching info = userError.getBodyAs(Watching.class);
                            handleServerUpdateError(info);
                        }
                    });
        }
    }

    private void stopWatchingSilent() {
        if (needsReporting()) {
            // Clearing the flag lets the next ready state start reporting again.
            startReported = false;
            mWatchRepo
                    .stopWatching(mWork.getSlug(), mPlayList, getCurrentPos())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<>());
        }
    }

    private void handleServerUpdateError(Watching info) {
        if (info != null) {
            // Ownership is checked before stream validity, so a reply failing both returns
            // ERROR_NOT_OWNED.
            if (!info.getWorkOwned()) {
                setResult(ERROR_NOT_OWNED);
                finish();
            } else if (!info.getValidStream()) {
                setResult(ERROR_OTHER_SCREEN);
                finish();
            }
        }
    }

    private void startPinging() {
        if (needsReporting()) {
            // Cancels any earlier ping so at most one interval runs.
            stopPinging();
            // Check period in seconds, floored at 1 so zero or negative values still give a
            // one-second interval.
            int period = Math.max(mPlayList.getCheck_period(), 1);
            mSub = Observable
                    .interval(period, TimeUnit.SECONDS)
                    .flatMap(new Func1<Long, Observable<Watching>>() {
                        @Override
                        public Observable<Watching> call(Long aLong) {
                            return mWatchRepo
                                    .pingWatching(mWork.getSlug(), mPlayList, getCurrentPos());
                        }
                    })
                    .doOnError(e -> {
                        UserError userError = ErrorHandler.extractError(e);
                        Watching info = userError.getBodyAs(Watching.class);
                        handleServerUpdateError(info);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retry()
                    .subscribe(new BaseObserver<Watching>() {
                        @Override
                        public void onNext(Watching info) {
                            // Successful ping replies go through the same checks, so the server
                            // can end playback mid-stream.
                            handleServerUpdateError(info);
                        }
                    });
        }
    }

    private void stopPinging() {
        if (mSub != null) {
            // Nulling the field shows later calls that no ping is active.
            mSub.unsubscribe();
            mSub = null;
        }
    }

}
