/*
 * Shows the onboarding landing screen with buttons to create an account, sign in, or watch a help
 * video. The layout is bound with this fragment as its click handler, so it calls the public on...
 * methods and passes the pressed view. Account and sign-in clicks go to the hosting context, which
 * must implement OnBoardingListener. The help click plays whatever URL was last passed to
 * setVideoUrl.
 */
package com.pelmetor.auth;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.BaseFragment;
import com.pelmetor.R;
import com.pelmetor.common.utils.UiUtils;
import com.pelmetor.databinding.FragmentOnBoardingBinding;
import com.pelmetor.playback.PlaybackOverlayActivity;
import com.pelmetor.playback.Video;

import timber.log.Timber;

public class OnBoardingFragment extends BaseFragment {
    private OnBoardingListener mListener;
    private FragmentOnBoardingBinding binding;
    private String videoUrl;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement OnBoardingListener.
        mListener = (OnBoardingListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_boarding, container, false);
        binding.setClickHandler(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tints the play icon with a color selector, then sets it as the help button's left
        // drawable.
        Drawable drawable = UiUtils.getDrawableTintListRes(R.drawable.ic_play, R.color.white_to_blue_selector);
        binding.onBoardingHelp.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus returns to create-account each time the screen resumes, which gives remote
        // navigation a fixed starting point.
        binding.onBoardingCreateAccount.requestFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onCreateNewAccount(View view) {
        Timber.d("onCreateNewAccount()");
        mListener.showSignUp();
    }


    public void onSignIn(View view) {
        Timber.d("onSignIn()");
        mListener.showSignInOptions();
    }

    public void onShowHelpVideo(View view) {
        Timber.d("onShowHelpVideo()");
        // videoUrl stays null until setVideoUrl has been called.
        Video video = new Video(getString(R.string.landing_how_it_works), null, videoUrl);
        startActivity(PlaybackOverlayActivity.launchVideo(getContext(), video));
    }

    public void setVideoUrl(String videoUrl) {
        Timber.d("setVideoUrl(videoUrl = %s)", videoUrl);
        this.videoUrl = videoUrl;
    }
}
