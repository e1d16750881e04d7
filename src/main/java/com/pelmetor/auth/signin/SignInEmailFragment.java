/*
 * Lets the user sign in with email and password, checking the fields locally before calling the
 * auth repository. The sign-in button or the GO key on the password field runs onSignInClicked.
 * That method validates the fields, shows a non-cancelable progress dialog and subscribes
 * mListener to the login call, which runs on an io thread and delivers results on the main thread.
 * mListener dismisses the dialog and then either reports success to the host or turns the failure
 * into a message in the error text view. The sign-up button hands off to the host instead.
 */
package com.pelmetor.auth.signin;

import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelmetor.BaseFragment;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.auth.OnBoardingListener;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.ErrorHandler;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.api.models.AuthError;
import com.pelmetor.common.session.AuthRepository;
import com.pelmetor.common.session.AuthSession;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.common.utils.UiUtils;
import com.pelmetor.databinding.FragmentSignInBinding;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SignInEmailFragment extends BaseFragment {
    FragmentSignInBinding mBinding;
    ProgressDialog mDialog;
    OnBoardingListener mScreenListener;
    Subscription mSub;
    @Inject
    AuthRepository authRepository;
    @Inject
    AuthSession authSession;
    /**
     * One observer handles every login result. The progress dialog it dismisses is the one shown
     * in onSignInClicked.
     */
    BaseObserver<Object> mListener = new BaseObserver<Object>() {
        @Override
        public void onError(Throwable e) {
            mDialog.dismiss();
            UserError error = ErrorHandler.extractError(e);
            CharSequence errorStr = null;
            // A 401 always gets the fixed wrong-credentials message. Other failures with a body
            // are parsed as AuthError. If that gives nothing, the error's own message is used; for
            // example, a 500 with no body falls straight to error.message.
            if (error.code == 401) {
                errorStr = getString(R.string.incorrect_email_or_password_to_sign_in);
            } else if (error.errorBody != null) {
                AuthError authError = error.getBodyAs(AuthError.class);
                errorStr = ErrorHandler.getAuthError(authError);
            }
            if (StringUtils.isEmpty(errorStr)) {
                errorStr = error.message;
            }

            showError(errorStr);
        }

        @Override
        public void onNext(Object o) {
            mDialog.dismiss();
            mScreenListener.onAuthSuccess();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before any click can use authRepository.
        TvApp.getTvInstance().getComponent().inject(this);
        mDialog = new ProgressDialog(getContext());
        mDialog.setMessage(getString(R.string.loading));
        // The user cannot dismiss the dialog, so only mListener's callbacks or onDestroyView hide
        // it.
        mDialog.setCancelable(false);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mScreenListener = (OnBoardingListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_in, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.passwordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the GO action. Other editor actions keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    onSignInClicked();
                    return true;
                }
                return false;
            }
        });
        mBinding.signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSignInClicked();
            }
        });
        mBinding.signUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSignUpClicked();
            }
        });
    }

    public void onSignInClicked() {
        Timber.d("onSignInClicked()");
        if (checkFields()) {
            UiUtils.hideKeyboard(getActivity());
            mDialog.show();
            String email = mBinding.emailEt.getText().toString();
            String password = mBinding.passwordEt.getText().toString();
            // Clears any earlier error before the new attempt.
            mBinding.errorTv.setVisibility(View.GONE);
            // The subscription is kept so that onDestroyView can cancel a login still in flight.
            mSub = authRepository
                    .login(email, password, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mListener);
        }
    }

    public void onSignUpClicked() {
        mScreenListener.showSignUp();
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed and the login cancelled before unbinding. Otherwise a late
        // result would reach showError after mBinding is set to null.
        UiUtils.hideKeyboard(getActivity());
        mDialog.dismiss();
        if (mSub != null) {
            mSub.unsubscribe();
        }
        mBinding.unbind();
        mBinding = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mListener = null;
        super.onDestroy();
    }

    private boolean checkFields() {
        Timber.d("checkFields()");
        boolean bValid = false;
        // Checks run in order and stop at the first failure, so only one message shows. For
        // example, a valid email with the seven-character password abc1234 fails the length check
        // and returns false.
        if (!StringUtils.isEmailValid(mBinding.emailEt.getText().toString())) {
            showError(getString(R.string.invalid_email));
        } else if (mBinding.passwordEt.getText().length() < 8) {
            showError(getString(R.string.password_must_be_at_least));
        } else {
            bValid = true;
        }

        return bValid;
    }

    private void showError(CharSequence error) {
        Timber.d("showError(error = %s)", error);
        mBinding.errorTv.setText(error);
        // An empty or null message hides the error view rather than showing a blank line.
        mBinding.errorTv.setVisibility(StringUtils.isEmpty(error) ? View.GONE : View.VISIBLE);
    }
}
