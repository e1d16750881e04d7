/*
 * Shows a two-level settings menu: a header row of tabs, a subheader row, and a child container
 * that holds the content for the selected pair. Focus listeners keep the chosen header id in
 * mSelId and the chosen subheader id in mSubSelId, mark those views selected, and call
 * swapFragment when focus lands on a different tab. swapFragment maps the pair to a child
 * fragment, shows or hides the subheader, rewires left and right focus links between the rows, and
 * replaces the container content at once. A focus-search hook on the container sends left presses
 * back to the selected tab.
 */
package com.pelmetor.landing.settings;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelmetor.R;
import com.pelmetor.databinding.FragmentSettingsBinding;
import com.pelmetor.widget.FocusSearchAdapter;

import timber.log.Timber;

public class SettingsFragment extends Fragment {

  FragmentSettingsBinding mBinding;

  /**
   * These fields belong to the fragment instance, so a view rebuilt by a later onCreateView
   * reselects the last chosen tabs.
   */
  int mSelId = R.id.account_settings;
  int mSubSelId = R.id.your_account;

  public SettingsFragment() {
    // Required empty public constructor
  }

  public static SettingsFragment newInstance() {
    return new SettingsFragment();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);

    mBinding.accountSettings.setOnFocusChangeListener(mHeaderListener);
    mBinding.defaultFilters.setOnFocusChangeListener(mHeaderListener);
    mBinding.sharePelmetor.setOnFocusChangeListener(mHeaderListener);
    mBinding.yourAccount.setOnFocusChangeListener(mSubHeaderListener);
    mBinding.purchasePin.setOnFocusChangeListener(mSubHeaderListener);
    mBinding.manageDevices.setOnFocusChangeListener(mSubHeaderListener);
    mBinding.cashOutCredit.setOnFocusChangeListener(mSubHeaderListener);
    mBinding.notifications.setOnFocusChangeListener(mSubHeaderListener);

    // Selection is applied by id lookup, so mSelId must name a child of the header row and
    // mSubSelId a child of the subheader row.
    mBinding.settingsSubheader.findViewById(mSubSelId).setSelected(true);
    mBinding.settingsHeader.findViewById(mSelId).setSelected(true);
    mBinding.settingsContainer.setOnFocusSearchListener(focusListener);

    // The transaction commits immediately, so the container already holds content when the view is
    // returned.
    swapFragment();

    return mBinding.getRoot();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    // The focus-search listener is removed before unbinding, so the container stops calling into
    // this fragment before mBinding is nulled.
    mBinding.settingsContainer.setOnFocusSearchListener(null);

    mBinding.unbind();
    mBinding = null;
    super.onDestroyView();
  }

  View.OnFocusChangeListener mHeaderListener = new View.OnFocusChangeListener() {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
      // Focus returning to the tab that is already selected is ignored, so the child fragment is
      // not rebuilt each time.
      if (hasFocus && mSelId != v.getId()) {
        mBinding.settingsHeader.findViewById(mSelId).setSelected(false);
        v.setSelected(true);
        mSelId = v.getId();
        swapFragment();
      }
    }
  };

  View.OnFocusChangeListener mSubHeaderListener = new View.OnFocusChangeListener() {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
      if (hasFocus && mSubSelId != v.getId()) {
        View currentTab = mBinding.settingsSubheader.findViewById(mSubSelId);
        currentTab.setSelected(false);
        // Drops any right link given to the old tab through setNexFocusRightId.
        currentTab.setNextFocusRightId(View.NO_ID);
        v.setSelected(true);
        mSubSelId = v.getId();
        swapFragment();
      }
    }
  };

  /**
   * Any pair with no case here, such as share_pelmetor or the notifications tab, shows an empty
   * Fragment. Default filters hides the subheader.
   */
  private void swapFragment() {

    FragmentManager fragmentManager = getChildFragmentManager();
    Fragment frag = null;
    int subVis = View.VISIBLE;
    switch (mSelId) {
      case R.id.account_settings:
        switch (mSubSelId) {
          case R.id.your_account:
            frag = new AccountFragment();
            break;
          case R.id.purchase_pin:
            frag = new PurchasePinEditFragment();
            break;
          case R.id.manage_devices:
            frag = new ManageDevicesFragment();
            break;
          case R.id.cash_out_credit:
            frag = new CashOutFragment();
            break;
        }
        break;
      case R.id.default_filters:
        subVis = View.GONE;
        frag = new DefaultFiltersFragment();
        break;
    }
    if (frag == null) {
      frag = new Fragment();
    }

    mBinding.settingsSubheader.setVisibility(subVis);
    // With the subheader shown, every header tab points right to the selected subheader tab, and
    // every subheader tab points left to the selected header tab. For example, on default_filters
    // the header's next-right becomes NO_ID.
    setContainerFocusIds(mBinding.settingsHeader, View.NO_ID, subVis == View.VISIBLE ? mSubSelId : View.NO_ID);
    setContainerFocusIds(mBinding.settingsSubheader, mSelId, View.NO_ID);

    // commitNowAllowingStateLoss runs the replace synchronously and does not throw if state has
    // already been saved. The tag is the fragment's simple class name.
    fragmentManager.beginTransaction()
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        .replace(R.id.settings_container, frag, frag.getClass().getSimpleName())
        .commitNowAllowingStateLoss();
  }

  /**
   * Points the selected subheader tab's right focus at the given id. Does nothing while no view
   * exists.
   */
  public void setNexFocusRightId(int id) {
    if (mBinding != null) {
      mBinding.settingsSubheader.findViewById(mSubSelId).setNextFocusRightId(id);
    }
  }

  /**
   * Gives every direct child of the row the same left and right focus targets; View.NO_ID clears a
   * link.
   */
  public void setContainerFocusIds(LinearLayout container, int prevId, int nextId) {
    for (int i = 0; i < container.getChildCount(); i++) {
      View child = container.getChildAt(i);
      child.setNextFocusLeftId(prevId);
      child.setNextFocusRightId(nextId);
    }
  }

  FocusSearchAdapter focusListener = new FocusSearchAdapter() {
    @Override
    public View onContainerOutsideFocusSearch(ViewGroup container, View prevFocus, View newFocus, int direction) {
      Timber.d("postOnFocusSearch " + container + ";prevFocus : " + prevFocus + "; newFocus" + newFocus);

      // Focus leaving the container to the left goes to the selected subheader tab, or to the
      // selected header tab when the subheader is hidden. Any other direction returns the
      // previously focused view.
      if (direction == View.FOCUS_LEFT) {
        View toFocus;
        if (mBinding.settingsSubheader.getVisibility() == View.VISIBLE)
          toFocus = mBinding.settingsSubheader.findViewById(mSubSelId);
        else
          toFocus = mBinding.settingsHeader.findViewById(mSelId);
        return toFocus;
      } else {
        return prevFocus;
      }
    }
  };
}
