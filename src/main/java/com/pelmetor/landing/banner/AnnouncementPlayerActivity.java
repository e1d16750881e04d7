/*
 * Plays a banner's video full screen with up to three labelled buttons, taking the banner from the
 * KEY_BANNER intent extra. Playback starts by itself once the video is prepared. onStop saves the
 * position and pauses, onStart resumes and seeks back, and taps toggle between pause and play.
 * onCompletion sets isCompleted so the next play starts from the beginning, and errors show a
 * message over the video.
 */
package com.pelmetor.landing.banner;

import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelmetor.BaseActivity;
import com.pelmetor.R;
import com.pelmetor.common.api.models.MegaTvBanner;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.databinding.ActivityAnnouncementPlayerBinding;

public class AnnouncementPlayerActivity extends BaseActivity implements
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnCompletionListener{

    public static final String KEY_BANNER = "banner";

    MegaTvBanner mConfig;
    ActivityAnnouncementPlayerBinding mBinding;
    /**
     * True after the video ends, until onPrepared or a tap restarts it from the beginning.
     */
    boolean isCompleted = false;
    /**
     * Playback position in milliseconds, saved in onStop; it is 0 until the first stop.
     */
    int mResumePosition = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_announcement_player);
        // The intent must carry the banner under KEY_BANNER; without it mConfig is null and the
        // next line fails.
        mConfig = (MegaTvBanner) getIntent().getSerializableExtra(AnnouncementPlayerActivity.KEY_BANNER);
        mBinding.setHandler(this);
        mBinding.playerVideoView.setOnErrorListener(this);
        mBinding.playerVideoView.setOnCompletionListener(this);
        mBinding.playerVideoView.setOnPreparedListener(this);
        mBinding.playerVideoView.setVideoPath(mConfig.bVideoUrl);
        // Each button is shown only when its text is non-empty. Only button 1 requests focus, so
        // when it is hidden, focus falls to the default.
        if (StringUtils.isEmpty(mConfig.pBtn3Text)) {
            mBinding.playerBtn3.setVisibility(View.GONE);
        } else {
            mBinding.playerBtn3.setText(mConfig.pBtn3Text);
            mBinding.playerBtn3.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(mConfig.pBtn2Text)) {
            mBinding.playerBtn2.setVisibility(View.GONE);
        } else {
            mBinding.playerBtn2.setText(mConfig.pBtn2Text);
            mBinding.playerBtn2.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(mConfig.pBtn1Text)) {
            mBinding.playerBtn1.setVisibility(View.GONE);
        } else {
            mBinding.playerBtn1.setText(mConfig.pBtn1Text);
            mBinding.playerBtn1.setVisibility(View.VISIBLE);
            mBinding.playerBtn1.requestFocus();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // canPause is false until the video is prepared, so on the first start this is skipped and
        // onPrepared starts playback instead.
        if (mBinding.playerVideoView.canPause()) {
            mBinding.playerVideoView.resume();
            mBinding.playerVideoView.seekTo(mResumePosition);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mBinding.playerVideoView.canPause()) {
            mResumePosition = mBinding.playerVideoView.getCurrentPosition();
            mBinding.playerVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are detached before playback stops, so no callback reaches the binding after
        // it is set to null.
        mBinding.playerVideoView.setOnErrorListener(null);
        mBinding.playerVideoView.setOnCompletionListener(null);
        mBinding.playerVideoView.setOnPreparedListener(null);
        mBinding.playerVideoView.stopPlayback();
        mBinding.unbind();
        mBinding = null;
    }

    public void onVideoClick(View view) {
        // A tap while playing pauses and shows the play icon. Otherwise it plays only if the video
        // is prepared: it hides the icon and any error, and rewinds to 0 first if the video had
        // ended. Before preparation, a tap does nothing.
        if (mBinding.playerVideoView.isPlaying()) {
            mBinding.videoPlayIv.setVisibility(View.VISIBLE);
            mBinding.playerVideoView.pause();
        } else if (mBinding.playerVideoView.canPause()) {
            mBinding.videoPlayIv.setVisibility(View.GONE);
            mBinding.errorContainer.setVisibility(View.GONE);
            if (isCompleted) {
                isCompleted = false;
                mBinding.playerVideoView.seekTo(0);
            }
            mBinding.playerVideoView.start();
        }
    }

    public void onPlayerBtn1Click(View view) {
    }

    public void onPlayerBtn2Click(View view) {
    }

    public void onPlayerBtn3Click(View view) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        isCompleted = true;
        mBinding.videoPlayIv.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mBinding.errorContainer.setVisibility(View.VISIBLE);
        mBinding.errorTv.setText(R.string.video_error_unknown_error);
        // Returning false reports the error as unhandled, so the player's default error handling
        // still runs.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback begins as soon as the source is ready, with no tap needed.
        isCompleted = false;
        mBinding.playerVideoView.start();
    }
}
