/*
 * Shows a dialog that collects a four-digit PIN in one of two modes: entering a new PIN, or
 * checking the typed PIN against the stored user's purchase PIN. newInstance stores the mode in
 * the arguments, onCreate reads it back into mNewPin, and onViewCreated sets up the title, the
 * box-drawing background and the listeners. The confirm button and the keyboard's editor action
 * both end in onClick. onClick proceeds only when a listener is set and exactly four characters
 * are typed. The host must call setOnPinEnterListener after creating or recreating the dialog,
 * because the listener is not kept in the arguments or in saved state.
 */
package com.pelmetor.landing.settings;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.models.User;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.utils.UiUtils;
import com.pelmetor.databinding.FragmentEnterPinBinding;

import javax.inject.Inject;

public class EnterPinDialogFragment extends DialogFragment implements View.OnClickListener, TextView.OnEditorActionListener,
		View.OnFocusChangeListener {

	/**
	 * Despite its text, this key holds the boolean mode flag, not a title resource.
	 */
	public static final String ENTER_NEW_PIN = "titleId";

	/**
	 * Set by the injection in onCreate and read only in onClick when checking the stored PIN.
	 */
	@Inject
	AppStorage appStorage;

	FragmentEnterPinBinding mBinding;
	/**
	 * Null after the dialog is recreated until the host sets it again; while it is null, onClick
	 * only reopens the keyboard.
	 */
	OnPinEnterListener mListener;
	Animation mShakeAnim;

	/**
	 * true means a new PIN is being entered and its digits are shown; false means an existing PIN
	 * is being checked and the digits are masked.
	 */
	boolean mNewPin = false;

	/**
	 * Defaults to checking an existing PIN.
	 */
	public static EnterPinDialogFragment newInstance() {
		return newInstance(false);
	}

	public static EnterPinDialogFragment newInstance(boolean enterNewPin) {
		Bundle arguments = new Bundle();
		arguments.putBoolean(ENTER_NEW_PIN, enterNewPin);
		EnterPinDialogFragment fragment = new EnterPinDialogFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TvApp.getTvInstance().getComponent().inject(this);
		// Missing arguments or a missing key both fall back to check mode.
		mNewPin = getArguments() != null && getArguments().getBoolean(ENTER_NEW_PIN, false);
		// Loaded once and replayed on every failed attempt.
		mShakeAnim = AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_enter_pin, container, false);
		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mBinding.title.setText(mNewPin ? R.string.enter_new_pin : R.string.enter_pin);
		// PinBackground reads pinEt's layout params, so it can only be built after inflation;
		// mNewPin decides between visible digits and asterisks.
		mBinding.pinEt.setBackground(new PinBackground(mBinding.pinEt, mNewPin));
		mBinding.confirmBtn.setOnClickListener(this);
		mBinding.pinEt.setOnEditorActionListener(this);
		mBinding.pinEt.setOnFocusChangeListener(this);
		UiUtils.showTvNativeKeyboard(mBinding.pinEt);
	}

	@Override
	public void onDestroyView() {
		mBinding.unbind();
		mBinding = null;
		super.onDestroyView();
	}

	public void setOnPinEnterListener(OnPinEnterListener listener) {
		this.mListener = listener;
	}

	@Override
	public void onClick(View view) {
		// A length other than four, for example "123", or no listener, only reopens the keyboard
		// and leaves the text as it is.
		if (mListener == null || mBinding.pinEt.getText().length() != 4) {
			UiUtils.showTvNativeKeyboard(mBinding.pinEt);
			return;
		}

		String newPin = mBinding.pinEt.getText().toString();

		if (mNewPin) {
			mListener.onNewPinEntered(newPin);
			// Dismissing while allowing state loss lets the dialog close even if the host has
			// already saved its state.
			dismissAllowingStateLoss();
		} else {
			User user = appStorage.getUser();
			// A stored PIN that is null never equals the typed string, so it is reported as
			// invalid.
			if (newPin.equals(user.getPurchasePin())) {
				mListener.onPinConfirmed();
				dismissAllowingStateLoss();
			} else {
				Toast.makeText(getContext(), R.string.invalid_pin, Toast.LENGTH_SHORT).show();
				// Clearing the text sets the cursor back to the first box, and PinBackground
				// redraws through its text watcher.
				mBinding.pinEt.setText("");
				mBinding.pinEt.startAnimation(mShakeAnim);
				UiUtils.showTvNativeKeyboard(mBinding.pinEt);
			}
		}
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		// Runs the same check as the confirm button; returning true consumes every editor action,
		// so the keyboard never handles it. A hardware Enter comes here on key down and again on
		// key up; only key down counts.
		if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
			return true;
		}
		// The textView passed on is ignored by onClick, which reads pinEt itself.
		if (mBinding.pinEt.getText().length() == 4) {
			onClick(textView);
		} else {
			UiUtils.showTvNativeKeyboard(mBinding.pinEt);
		}
		return true;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// The keyboard follows focus: it opens when pinEt gains focus and closes when it loses it.
		if (hasFocus) {
			UiUtils.showTvNativeKeyboard(mBinding.pinEt);
		} else {
			UiUtils.hideKeyboard(mBinding.pinEt);
		}
	}

	/**
	 * onNewPinEntered receives the four typed characters in new-PIN mode; onPinConfirmed fires
	 * only after a match in check mode; each is called before the dialog dismisses itself.
	 */
	public interface OnPinEnterListener {
		void onNewPinEntered(String pin);
		void onPinConfirmed();
	}
}
