/*
 * Shows a banner's title, message, two button labels and an optional inline video. updateUI runs
 * from onViewCreated and setBanner, does nothing without a binding, and loads the video when the
 * banner has a URL. Once prepared, the video is seeked to 1 ms and waits with a play icon. A tap
 * starts it, and a tap while it plays opens AnnouncementPlayerActivity with the same banner.
 * onPause pauses playback and shows the play icon again.
 */
package com.pelmetor.landing.banner;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.R;
import com.pelmetor.common.api.models.MegaTvBanner;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.databinding.FragmentVideoInfoBannerBinding;

import timber.log.Timber;

public class VideoInfoBannerFragment extends BannerFragment implements
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener{

    FragmentVideoInfoBannerBinding mBinding;

    public static VideoInfoBannerFragment newInstance(MegaTvBanner banner) {

        Bundle args = new Bundle();
        args.putSerializable(BannerFragment.KEY_BANNER, banner);
        VideoInfoBannerFragment fragment = new VideoInfoBannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentVideoInfoBannerBinding.inflate(inflater, container, false);
        mBinding.setHandler(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.bannerVideoView.setOnPreparedListener(this);
        mBinding.bannerVideoView.setOnErrorListener(this);
        mBinding.bannerVideoView.setOnCompletionListener(this);
        updateUI();
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed before playback stops, so no callback touches the binding after it
        // is set to null.
        mBinding.bannerVideoView.setOnPreparedListener(null);
        mBinding.bannerVideoView.setOnErrorListener(null);
        mBinding.bannerVideoView.setOnCompletionListener(null);
        mBinding.bannerVideoView.stopPlayback();
        mBinding.unbind();
        mBinding = null;
        super.onDestroyView();
    }

    @Override
    public void setBanner(MegaTvBanner config) {
        super.setBanner(config);
        updateUI();
    }

    @Override
    public void onPause() {
        super.onPause();
        // canPause is false while no video is prepared, for example when the banner has no URL,
        // and then nothing changes.
        if (mBinding.bannerVideoView.canPause()) {
            mBinding.bannerVideoPlay.setVisibility(View.VISIBLE);
            mBinding.bannerVideoView.pause();
        }
    }

    private void updateUI() {
        if (mBinding == null) {
            return;
        }
        Timber.d("updateUI " + this);
        mBinding.bannerInfoTitle.setText(mBanner.bTitle);
        mBinding.bannerInfoMessage.setText(mBanner.bMessage);
        mBinding.bannerInfoBtn1.setText(mBanner.btn1Text);
        mBinding.bannerInfoBtn2.setText(mBanner.btn2Text);
        // An empty URL stops any earlier video. INVISIBLE, unlike GONE, keeps the container's
        // space in the layout. Otherwise the overlays are hidden and the new path is loaded, which
        // leads to onPrepared.
        if (StringUtils.isEmpty(mBanner.bVideoUrl)) {
            mBinding.bannerVideoView.stopPlayback();
            mBinding.bannerVideoContainer.setVisibility(View.INVISIBLE);
        } else {
            mBinding.bannerVideoPlay.setVisibility(View.GONE);
            mBinding.errorContainer.setVisibility(View.GONE);
            mBinding.bannerVideoContainer.setVisibility(View.VISIBLE);
            mBinding.bannerVideoView.setVideoPath(mBanner.bVideoUrl);
        }
    }

    public void onBtn1Clicked(View view) {

    }

    public void onBtn2Clicked(View view) {
    }

    public void onPlayerClicked(View view) {
        // The full-screen player starts its own playback from the beginning. This inline video
        // keeps playing until the fragment's onPause pauses it.
        if (mBinding.bannerVideoView.isPlaying()) {
            Intent intent = new Intent(getContext(), AnnouncementPlayerActivity.class);
            intent.putExtra(AnnouncementPlayerActivity.KEY_BANNER, mBanner);
            startActivity(intent);
        } else {
            mBinding.bannerVideoPlay.setVisibility(View.GONE);
            mBinding.errorContainer.setVisibility(View.GONE);
            mBinding.bannerVideoView.start();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Timber.d("onPrepared");
        mBinding.bannerVideoPlay.setVisibility(View.VISIBLE);
        // Seeks to 1 ms instead of starting, so playback waits for a tap.
        mBinding.bannerVideoView.seekTo(1);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        mBinding.errorContainer.setVisibility(View.VISIBLE);
        mBinding.errorTv.setText(R.string.video_error_unknown_error);
        // Returning false reports the error as unhandled, so VideoView's default error handling
        // still runs.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // After the video ends the play icon returns, and a tap calls start again.
        mBinding.bannerVideoPlay.setVisibility(View.VISIBLE);
    }
}
