/*
 * Shows a registration code for linking this device from another device, and polls the auth
 * repository until the link is confirmed. Polling runs only while the fragment is resumed:
 * onResume starts a ten-second interval that calls deviceLink with the code, and onPause stops it.
 * The first value any poll emits stops polling and reports success to the host. A network error
 * shows a toast and polling restarts, up to a retry limit. Once the limit is used up, the user
 * sees a timeout message and the fragment is popped.
 */
package com.pelmetor.auth.signin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pelmetor.BaseFragment;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.auth.OnBoardingListener;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.ErrorHandler;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.session.AuthRepository;
import com.pelmetor.common.utils.DeviceUtils;
import com.pelmetor.databinding.FragmentLinkAccountBinding;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LinkAccountFragment extends BaseFragment {
    public static final String URL_LINK = "https://www.tvlink.example/devices";
    /**
     * The number of times the polling chain is resubscribed after an error before the error
     * reaches mListener.
     */
    public static final int NUM_RETRIES = 20;

    FragmentLinkAccountBinding mBinding;
    Subscription mSub;
    OnBoardingListener mOnBoardingListener;
    String mCode;

    @Inject
    AuthRepository authRepository;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The code is read once per fragment instance and used both for display and for every
        // poll.
        mCode = DeviceUtils.getRegCode();
        mOnBoardingListener = (OnBoardingListener) getActivity();
        TvApp.getTvInstance().getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentLinkAccountBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.linkUrlTv.setText(getString(R.string.link_visit, URL_LINK));
        mBinding.linkCodeTv.setText(mCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        startPeriodicCall();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPeriodicCall();
    }

    private void startPeriodicCall() {
        // Clearing any earlier subscription first keeps at most one poll loop running.
        stopPeriodicCall();
        mSub = Observable.interval(10, TimeUnit.SECONDS)
                .flatMap(new Func1<Long, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(Long aLong) {
                        return authRepository.deviceLink(mCode);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        UserError error = ErrorHandler.extractError(throwable);
                        if (error.isIO()) {
                            Toast.makeText(getContext(), R.string.error_link_network_down,
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .retry(NUM_RETRIES)
                .subscribe(mListener);
    }

    private void stopPeriodicCall() {
        if (mSub != null) {
            mSub.unsubscribe();
            mSub = null;
        }
    }

    @Override
    public void onDestroyView() {
        mBinding.unbind();
        mBinding = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    BaseObserver<Object> mListener = new BaseObserver<Object>() {
        @Override
        public void onError(Throwable e) {
            // This is reached only once the retries are used up. The fragment is then removed from
            // the back stack.
            Toast.makeText(getContext(), R.string.error_link_timeout, Toast.LENGTH_LONG).show();
            getFragmentManager().popBackStack();
        }

        @Override
        public void onNext(Object o) {
            // Stops polling before navigating away so that no further deviceLink calls run.
            stopPeriodicCall();
            mOnBoardingListener.onAuthSuccess();
        }

    };
}
