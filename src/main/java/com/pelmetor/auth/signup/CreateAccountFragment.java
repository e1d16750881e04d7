/*
 * Offers the ways to create an account: Google sign-in (not offered on Fire TV), a switch to
 * sign-in options, the terms screen, or an email form. When the email form passes checkForm,
 * createAccount opens a progress dialog and subscribes mListener to authRepository.signUpEmail,
 * which runs on the IO scheduler and reports back on the main thread. The observer either reports
 * success to the host's OnBoardingListener or turns the failure into text for the inline error
 * view. Fields are injected in onCreate, and the host listener is taken in onAttach and cleared in
 * onDestroy, where a pending sign-up is also unsubscribed.
 */
package com.pelmetor.auth.signup;

import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.pelmetor.common.utils.DeviceUtils;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.common.utils.UiUtils;
import com.pelmetor.databinding.FragmentCreateAccountBinding;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CreateAccountFragment extends BaseFragment
{

	/**
	 * Filled by the app component's inject call in onCreate; they are package-visible so the
	 * generated members injector can assign them directly.
	 */
	@Inject AuthRepository authRepository;
	@Inject AuthSession authSession;
	/**
	 * Set from the host context in onAttach, so a host that does not implement OnBoardingListener
	 * fails there with a ClassCastException.
	 */
	OnBoardingListener mScreenListener;

	private FragmentCreateAccountBinding mBinding;
	/**
	 * A new dialog is shown on each submit, and both observer callbacks dismiss it.
	 */
	private ProgressDialog progress;

	@Override public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before createAccount can use authRepository.
		TvApp.getTvInstance().getComponent().inject(this);
	}

	@Override public void onAttach(Context context)
	{
		super.onAttach(context);
		mScreenListener = (OnBoardingListener)context;
	}

	@Override @Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// attachToParent is false because the fragment manager adds the returned root to the
		// container itself.
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_account, container, false);
		return mBinding.getRoot();
	}

	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// On Fire TV the Google option is removed from the layout and gets no click listener;
		// elsewhere the click is handed to the host.
		if(DeviceUtils.isFireTV()) {
			mBinding.googleAccount.setVisibility(View.GONE);
		}
		else {
			mBinding.googleAccount.setOnClickListener((v) -> mScreenListener.authWithGoogle());
		}
		mBinding.signInBtn.setOnClickListener((v) -> mScreenListener.showSignInOptions());
		mBinding.emailAccount.setOnClickListener((v) -> showEmailSignUp());
		mBinding.submit.setOnClickListener((v) -> createAccount());
		mBinding.termsBtn.setOnClickListener((v) -> displayTermsFragment());
	}

	@Override public void onDestroyView() {
		UiUtils.hideKeyboard(getActivity());
		mBinding.unbind();
		// The binding belongs to this view; onCreateView builds a new one if the view is
		// recreated.
		mBinding = null;
		super.onDestroyView();
	}

	@Override public void onDestroy() {
		mScreenListener = null;
		super.onDestroy();
		// Ends any sign-up still in flight so mListener gets no further callbacks for it.
		if(mSub != null) {
			mSub.unsubscribe();
		}
	}

	/**
	 * One observer is shared by every sign-up request made from this fragment.
	 */
	private BaseObserver<Object> mListener = new BaseObserver<Object>()
	{
		@Override public void onError(Throwable e)
		{
			progress.dismiss();
			UserError userError = ErrorHandler.extractError(e);
			AuthError authError = userError.getBodyAs(AuthError.class);
			// Prefers the message ErrorHandler maps from the AuthError body; when that is empty,
			// the generic UserError message is shown instead.
			CharSequence message = ErrorHandler.getAuthError(authError);
			if(StringUtils.isEmpty(message)) {
				message = userError.message;
			}
			showError(message);
		}

		@Override public void onNext(Object o)
		{
			// The new account's session stays signed in. The progress dialog is dismissed last.
			mScreenListener.onAuthSuccess();
			progress.dismiss();
		}
	};
	/**
	 * Holds only the latest sign-up subscription; each submit overwrites it.
	 */
	private Subscription mSub;

	private void createAccount()
	{
		Timber.d("createAccount()");
		// When validation fails, checkForm has already shown the reason and no request is made.
		if (checkForm())
		{
			// Hides any error left over from an earlier attempt before the new request starts.
			showError(null);
			// The final true makes the dialog indeterminate, since the request reports no
			// progress.
			progress = ProgressDialog.show(getActivity(), getString(R.string.loading), getString(R.string.creating_your_account), true);
			String email = mBinding.enterEmailField.getText().toString();
			String password = mBinding.enterPasswordField.getText().toString();
			mSub = authRepository.signUpEmail(email, password, true)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(mListener);
		}
	}

	/**
	 * Checks run in order and stop at the first failure, so only one error shows at a time: email
	 * format, then password length of at least 8, then confirmation match, then the terms
	 * checkbox. For example, "abc1234" has length 7 and shows the length message, while "abc12345"
	 * passes that check and moves on to the match check.
	 */
	private boolean checkForm() {
		Timber.d("checkForm()");
		if (!StringUtils.isEmailValid(mBinding.enterEmailField.getText().toString())) {
			showError(getString(R.string.invalid_email));
			return false;
		}
		else if (mBinding.enterPasswordField.getText().length() < 8)
		{
			showError(getString(R.string.password_must_be_at_least));
			return false;
		}
		else if (!mBinding.enterPasswordField.getText().toString().contentEquals(mBinding.confirmPasswordField.getText().toString()))
		{
			showError(getString(R.string.confirm_password_must_match));
			return false;
		}
		else if (!mBinding.termsCheckbox.isChecked())
		{
			showError(getString(R.string.you_must_accept_terms));
			return false;
		}
		return true;
	}

	public void showEmailSignUp()
	{
		Timber.d("showEmailSignUp()");
		// Animates the swap from the choice buttons to the email form; focus then goes to the
		// email field.
		TransitionManager.beginDelayedTransition(mBinding.createAccountContent);
		mBinding.createAccountWithEmailContainer.setVisibility(View.VISIBLE);
		mBinding.createAccountContainer.setVisibility(View.GONE);
		mBinding.enterEmailField.requestFocus();
	}

	private void showError(CharSequence error)
	{
		Timber.d("showError(error = %s)", error);
		TransitionManager.beginDelayedTransition(mBinding.createAccountWithEmailContainer);
		mBinding.errorTv.setText(error);
		// Passing null, as createAccount does, is how the error line is cleared.
		mBinding.errorTv.setVisibility(StringUtils.isEmpty(error)?View.GONE:View.VISIBLE);
	}

	private void displayTermsFragment()
	{
		Timber.d("displayTermsFragment()");
		// Adds the terms screen over this one in the host's content_frame rather than replacing
		// it; the back-stack entry lets Back remove it and return here.
		getFragmentManager().beginTransaction()
			.add(R.id.content_frame, new TermsFragment())
			.addToBackStack(null)
			.commit();
	}
}
