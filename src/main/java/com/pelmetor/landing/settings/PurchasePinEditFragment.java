/*
 * Settings screen that creates, changes or removes the user's purchase PIN. btn1 reads "create" or
 * "edit" according to whether a PIN is stored, and btn2 for removal appears only when a PIN
 * exists. updateUI reapplies this on every AppStorage user emission. Each button records mAction
 * and opens EnterPinDialogFragment: create opens it in new-PIN mode, while edit and remove first
 * check the current PIN. onPinConfirmed then either opens a second dialog for the new PIN or sends
 * an empty PIN. onNewPinEntered patches the user through the repository behind a progress dialog.
 * mAction survives recreation through saved state.
 */
package com.pelmetor.landing.settings;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pelmetor.BaseFragment;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.ErrorHandler;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.api.models.User;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.databinding.FragmentSettingsPinBinding;
import com.pelmetor.util.AlertDialogFragment;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PurchasePinEditFragment extends BaseFragment implements EnterPinDialogFragment.OnPinEnterListener {

	private static final String TAG_ERROR = "purchasePinError";
	private static final String ENTER_PIN = "enterPin";
	private static final String KEY_ACTION = "keyAction";
	/**
	 * Values of mAction; -1 means no action is pending.
	 */
	private static final int ACTION_CREATE = 1;
	private static final int ACTION_EDIT = 2;
	private static final int ACTION_REMOVE = 3;

	@Inject
	AppStorage appStorage;
	@Inject
	UserRepository userRepo;

	FragmentSettingsPinBinding mBinding;

	ProgressDialog mDialog;

	Subscription mSub;
	Subscription mUserSub;

	/**
	 * Saved and restored so that a confirmation arriving after recreation still knows whether it
	 * was an edit or a removal.
	 */
	int mAction = -1;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TvApp.getTvInstance().getComponent().inject(this);
		if (savedInstanceState != null) {
			mAction = savedInstanceState.getInt(KEY_ACTION, -1);
		}

		// A dialog that survived recreation has lost its listener, so it is found by tag and wired
		// back to this fragment.
		EnterPinDialogFragment fragment = (EnterPinDialogFragment) getFragmentManager().findFragmentByTag(ENTER_PIN);
		if (fragment != null) {
			fragment.setOnPinEnterListener(this);
		}

		mDialog = new ProgressDialog(getContext());
		mDialog.setMessage(getString(R.string.loading));
		mDialog.setCancelable(false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_ACTION, mAction);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_pin, container, false);
		mBinding.setHandler(this);
		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Fragment parent = getParentFragment();
		if (parent != null && parent instanceof SettingsFragment) {
			((SettingsFragment) parent).setNexFocusRightId(R.id.btn1);
		}

		// Kept in mUserSub and unsubscribed in onDestroyView; updateUI checks mBinding itself.
		mUserSub = appStorage.observeUser()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<User>() {
					@Override
					public void onNext(User user) {
						updateUI();
					}
				});
		// Applied directly as well, so the buttons are set without waiting for an emission.
		updateUI();
	}

	@Override
	public void onDestroyView() {
		// mSub exists only after a patch request, hence the null check.
		if (mSub != null) {
			mSub.unsubscribe();
			mSub = null;
		}
		mDialog.dismiss();
		mUserSub.unsubscribe();
		mUserSub = null;

		mBinding.unbind();
		mBinding = null;
		super.onDestroyView();
	}

	private void updateUI() {
		if (mBinding != null) {
			User user = appStorage.getUser();
			// A null user or an empty or null PIN both count as no PIN: btn2 is hidden and btn1
			// offers creation.
			if (user != null && !StringUtils.isEmpty(user.getPurchasePin())) {
				mBinding.btn2.setVisibility(View.VISIBLE);
				mBinding.btn1.setText(R.string.edit_pin);
			} else {
				mBinding.btn2.setVisibility(View.GONE);
				mBinding.btn1.setText(R.string.create_pin);
			}
		}
	}

	public void onBtn1Clicked() {
		User user = appStorage.getUser();
		// Uses the same test as updateUI, so the action chosen matches the button text.
		if (user == null || StringUtils.isEmpty(user.getPurchasePin())) {
			mAction = ACTION_CREATE;
			showPinDialog(true);
		} else {
			mAction = ACTION_EDIT;
			showPinDialog(false);
		}
	}

	public void onBtn2Clicked() {
		mAction = ACTION_REMOVE;
		showPinDialog(false);
	}

	private void showPinDialog(boolean newPin) {
		EnterPinDialogFragment fragment = EnterPinDialogFragment.newInstance(newPin);
		fragment.setOnPinEnterListener(this);
		// Committed at once and allowed after state is saved; the ENTER_PIN tag is what onCreate
		// looks up.
		getFragmentManager().beginTransaction().add(fragment, ENTER_PIN).commitNowAllowingStateLoss();
	}

	@Override
	public void onNewPinEntered(String pin) {
		mDialog.show();

		// Handles both new PINs and removal through the empty string; each call replaces mSub.
		mSub = userRepo.patchUser(null, null, null, pin, null)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<User>() {
					@Override
					public void onError(Throwable e) {
						mDialog.dismiss();
						UserError userError = ErrorHandler.extractError(e);
						AlertDialogFragment fragment = new AlertDialogFragment.Builder(getContext())
								.withUserError(userError)
								.buildFragment();
						getFragmentManager().beginTransaction().add(fragment, TAG_ERROR).commitNowAllowingStateLoss();
					}

					@Override
					public void onNext(User user) {
						mDialog.dismiss();
						Toast.makeText(getContext(), R.string.success, Toast.LENGTH_LONG).show();
						// Puts focus back on btn1 once the change succeeds.
						mBinding.btn1.requestFocus();
					}
				});
	}

	@Override
	public void onPinConfirmed() {
		// Edit runs check, then a new-PIN dialog, then onNewPinEntered; removal goes from check
		// straight to the empty PIN. Creation never reaches here, because its dialog is in new-PIN
		// mode.
		switch (mAction) {
			case ACTION_EDIT:
				showPinDialog(true);
				break;
			case ACTION_REMOVE:
				// an empty PIN removes the purchase PIN
				onNewPinEntered("");
				break;
			// No pending action, or creation, needs nothing on confirmation.
			default: break;
		}
	}
}
