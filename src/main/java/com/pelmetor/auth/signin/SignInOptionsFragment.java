/*
 * Offers three ways to sign in (Google, account linking or email) and passes the chosen one to the
 * host through OnBoardingListener. The layout binds this fragment as its click handler and
 * receives whether the device is a Fire TV. Each handler forwards to the matching listener method.
 */
package com.pelmetor.auth.signin;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.BaseFragment;
import com.pelmetor.auth.OnBoardingListener;
import com.pelmetor.common.utils.DeviceUtils;
import com.pelmetor.databinding.FragmentSignInOptionsBinding;

public class SignInOptionsFragment extends BaseFragment {
    FragmentSignInOptionsBinding mBinding;
    OnBoardingListener mListner;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnBoardingListener, or this cast throws ClassCastException.
        mListner = (OnBoardingListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentSignInOptionsBinding.inflate(inflater, container, false);
        mBinding.setIsFireTv(DeviceUtils.isFireTV());
        mBinding.setClickHandler(this);
        return mBinding.getRoot();
    }

    public void onGoogleSignIn() {
        mListner.authWithGoogle();
    }

    public void onAccountLink() {
        mListner.showLink();
    }

    public void onSignInEmail() {
        mListner.showSignIn();
    }

    @Override
    public void onDestroyView() {
        mBinding.unbind();
        mBinding = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Drops the host reference when the fragment is destroyed.
        mListner = null;
        super.onDestroy();
    }
}
