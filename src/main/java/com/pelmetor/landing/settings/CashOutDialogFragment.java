/*
 * Runs one cash-out request from a dialog. A click hides the button and error text, shows progress
 * and locks the dialog against cancelling. It then subscribes to the repository's `cashout` call
 * on the io scheduler, with results delivered on the main thread. On success the dialog dismisses
 * itself and adds a success dialog under the tag defined in `CashOutFragment`. On failure it shows
 * the button again, displays the extracted error message and becomes cancelable. The subscription
 * is released in `onDestroyView`, before the view references are cleared.
 */
package com.pelmetor.landing.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.ErrorHandler;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.session.UserRepository;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CashOutDialogFragment extends DialogFragment implements View.OnClickListener {
    TextView mErrorTv;
    View mCashOutBtn, mProgress;
    Subscription mSub;

    /**
     * Set by the component's inject call in `onCreate`, before any click can reach `onClick`.
     */
    @Inject UserRepository userRepo;

    BaseObserver<Object> mListener = new BaseObserver<Object>() {
        @Override
        public void onError(Throwable e) {
            // The view fields are nulled in `onDestroyView`, so an error arriving without a view
            // is ignored rather than touching released widgets.
            if (getView() != null) {
                setCancelable(true);
                UserError error = ErrorHandler.extractError(e);
                mErrorTv.setVisibility(View.VISIBLE);
                mCashOutBtn.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);
                mErrorTv.setText(error.message);
                // Focus goes back to the button that just reappeared, so it can be pressed again
                // for a retry.
                mCashOutBtn.requestFocus();
            }
        }

        @Override
        public void onNext(final Object ignore) {
            // This dialog is dismissed first and the success dialog added after it;
            // `getFragmentManager` returns null once the fragment is detached, and in that case no
            // success dialog is shown.
            dismissAllowingStateLoss();
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                fm.beginTransaction()
                        .add(new CashOutSuccessDialogFragment(), CashOutFragment.CASH_OUT_DIALOG_SUCCESS)
                        .commitNowAllowingStateLoss();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TvApp.getTvInstance().getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting_cash_out_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mErrorTv = (TextView) view.findViewById(R.id.error_tv);
        mCashOutBtn = view.findViewById(R.id.cash_out_btn);
        mProgress = view.findViewById(R.id.progress);

        mCashOutBtn.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        if (mSub != null) {
            // Unsubscribing before the fields are nulled stops `mListener` from being called for
            // this request afterwards.
            mSub.unsubscribe();
            mSub = null;
        }
        // The click listener is detached while the button reference is still set; the button is
        // nulled on the next lines.
        mCashOutBtn.setOnClickListener(null);
        mErrorTv = null;
        mCashOutBtn = null;
        mProgress = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // The dialog cannot be cancelled while the request runs; `onError` is the path shown here
        // that makes it cancelable again.
        setCancelable(false);
        mErrorTv.setVisibility(View.GONE);
        mCashOutBtn.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        // The button is hidden until an error restores it, so the UI cannot start a second request
        // while one is pending.
        mSub = userRepo.cashout("Cashout request from TV device")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mListener);
    }
}
