/*
 * Lists the TV devices linked to the account and lets the user remove one. onViewCreated builds
 * the adapter, marking the current device with the session's auth token, and then calls load. load
 * hides the content and shows the progress bar, then fetches on the io scheduler with results
 * delivered on the main thread. Its callbacks switch between the device grid, an empty message and
 * an error with a retry button. When the progress bar held focus, they move focus to the new view,
 * and they tell a SettingsFragment parent which view lies to the right. Removal comes from the
 * adapter's callback, shows a blocking progress dialog and drops the item on success. Every
 * subscription goes into mSub.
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
import com.pelmetor.common.api.models.Device;
import com.pelmetor.common.api.models.PagedObject;
import com.pelmetor.common.session.AuthSession;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.databinding.FragmentSettingsDevicesBinding;
import com.pelmetor.util.AlertDialogFragment;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Meant to be shown as a child fragment of SettingsFragment, which receives its next-focus-right target.
 */
public class ManageDevicesFragment extends BaseFragment implements DevicesAdapter.OnDeviceRemovedListener, View.OnClickListener {

	/**
	 * Tag under which the removal error alert is added to the fragment manager.
	 */
	public static final String TAG_ERROR = "manageDevicesError";

	@Inject
	UserRepository userRepo;
	@Inject
	AuthSession authSession;

	FragmentSettingsDevicesBinding mBinding;
	ProgressDialog mDialog;
	DevicesAdapter mAdapter;

	/**
	 * clear() rather than unsubscribe() is used on this composite, because in RxJava 1 an
	 * unsubscribed composite rejects later subscriptions, and a recreated view needs new ones.
	 */
	CompositeSubscription mSub = new CompositeSubscription();

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TvApp.getTvInstance().getComponent().inject(this);

		// Non-cancelable, so the user cannot dismiss it while a removal is running; both removal
		// callbacks and onDestroyView dismiss it.
		mDialog = new ProgressDialog(getContext());
		mDialog.setMessage(getString(R.string.loading));
		mDialog.setCancelable(false);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_devices, container, false);
		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mAdapter = new DevicesAdapter(getContext());
		mAdapter.setThisDeviceId(authSession.getAuthToken());
		mBinding.verticalGrid.setAnimateChildLayout(false);
		mAdapter.setOnDeviceRemovedListener(this);
		mBinding.verticalGrid.setAdapter(mAdapter);
		mBinding.errorRetry.setOnClickListener(this);

		load();
	}

	@Override
	public void onDestroyView() {
		// The dialog is dismissed and subscriptions are cleared before mAdapter and mBinding are
		// released, because pending callbacks write to both.
		mDialog.dismiss();
		mSub.clear();
		mBinding.errorRetry.setOnClickListener(null);
		mAdapter.setOnDeviceRemovedListener(null);
		mAdapter = null;
		mBinding.unbind();
		mBinding = null;
		super.onDestroyView();
	}

	private void setNextFocusRight(int id) {
		// Without a SettingsFragment parent this does nothing; the instanceof test already
		// excludes null.
		Fragment parent = getParentFragment();
		if (parent != null && parent instanceof SettingsFragment) {
			((SettingsFragment) parent).setNexFocusRightId(id);
		}
	}

	@Override
	public void onClick(View view) {
		load();
	}

	@Override
	public void onDeviceRemove(final Device device) {
		mDialog.show();
		Subscription sub = userRepo.removeTvDevice(device)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<Object>() {
					@Override
					public void onError(Throwable e) {
						mDialog.dismiss();
						UserError userError = ErrorHandler.extractError(e);
						AlertDialogFragment fragment = new AlertDialogFragment.Builder(getContext())
								.withUserError(userError)
								.buildFragment();
						// commitNow shows the alert at once, and the allowing-state-loss variant
						// permits it even after state is saved.
						getFragmentManager().beginTransaction().add(fragment, TAG_ERROR).commitNowAllowingStateLoss();
					}

					@Override
					public void onNext(Object o) {
						mDialog.dismiss();
						Toast.makeText(getContext(), getString(R.string.success_removing_device, device.getName()), Toast.LENGTH_LONG).show();
						// The list is updated locally instead of by a new load.
						mAdapter.removeDevice(device);
					}
				});
		mSub.add(sub);
	}

	//////////////////////////////////////////////////////////////// LOADER FUNCTIONS
	public void load() {
		mBinding.progressBar.setVisibility(View.VISIBLE);
		// Focus moves to the progress bar before the error container is hidden, so it does not sit
		// on a view that is about to go.
		if (mBinding.errorRetry.hasFocus()) {
			mBinding.progressBar.requestFocus();
		}
		mBinding.errorContainer.setVisibility(View.GONE);
		mBinding.deviceHeader.setVisibility(View.GONE);
		mBinding.deviceFooter.setVisibility(View.GONE);
		mBinding.verticalGrid.setVisibility(View.GONE);
		// The right-hand focus target follows whatever is visible: the progress bar now, then the
		// retry button or the grid.
		setNextFocusRight(R.id.progress_bar);

		Subscription sub = userRepo.getTvDevices()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<PagedObject<Device>>() {
					@Override
					public void onError(Throwable e) {
						UserError userError = ErrorHandler.extractError(e);
						mAdapter.setData(null);
						mBinding.errorContainer.setVisibility(View.VISIBLE);
						setNextFocusRight(R.id.error_retry);
						// Focus moves to retry only when the progress bar held it, and it moves
						// before the bar is hidden.
						if (mBinding.progressBar.hasFocus()) {
							mBinding.errorRetry.requestFocus();
						}
						mBinding.progressBar.setVisibility(View.GONE);
						mBinding.errorTv.setText(userError.message);
					}

					@Override
					public void onNext(PagedObject<Device> resp) {
						mAdapter.setData(resp.results);
						mBinding.deviceHeader.setVisibility(View.VISIBLE);
						mBinding.deviceFooter.setVisibility(View.VISIBLE);
						mBinding.verticalGrid.setVisibility(View.VISIBLE);
						if (mBinding.progressBar.hasFocus()) {
							mBinding.verticalGrid.requestFocus();
						}
						mBinding.progressBar.setVisibility(View.GONE);

						// With zero devices the grid, header and footer still show, but the
						// no-devices message and retry appear and retry becomes the right-hand
						// target; with two devices the grid is the target.
						if (mAdapter.getItemCount() == 0) {
							mBinding.errorContainer.setVisibility(View.VISIBLE);
							mBinding.errorTv.setText(R.string.no_devices_linked_account);
							setNextFocusRight(R.id.error_retry);
						} else {
							setNextFocusRight(R.id.vertical_grid);
						}
					}
				});
		mSub.add(sub);
	}

}
