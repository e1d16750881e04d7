/*
 * Shows the buy or rent screen for one work passed in the fragment arguments, loads its purchase
 * status, and runs the purchase. Each start calls refreshScreen, which fetches the status and, if
 * the user lacks credit, the last purchase. It then marks the work as owned, hands off to the
 * sell-back flow once, or draws the quality options and receipt. A purchase click goes through a
 * PIN dialog when the user has a purchase PIN, then purchaseWork. purchaseWork refreshes the user,
 * buys at the price from mStatus for mSelQuality, and refreshes the owned transaction. A
 * PaymentNotSet failure opens payment options, whose choice comes back through onPaymentSelected.
 */
package com.pelmetor.purchase;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.transition.TransitionManager;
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
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.api.models.OwnedTransactionResult;
import com.pelmetor.common.api.models.Purchase;
import com.pelmetor.common.api.models.Transaction;
import com.pelmetor.common.api.models.User;
import com.pelmetor.common.api.models.WorkPurchaseStatus;
import com.pelmetor.common.iap.IabException;
import com.pelmetor.common.iap.IabResult;
import com.pelmetor.common.iap.IapHelperFragment;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.PaymentNotSet;
import com.pelmetor.common.session.PurchaseRepository;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.utils.DeviceUtils;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.common.utils.UiUtils;
import com.pelmetor.databinding.FragmentPurchaseBinding;
import com.pelmetor.landing.settings.EnterPinDialogFragment;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Implements the payment-selection callback so a payment options dialog can resume the purchase
 * through onPaymentSelected.
 */
public class PurchaseFragment extends BaseFragment implements PaymentOptionsFragment.OnPaymentSelectedListener {

  public static final String KEY_WORK = "workToPurchase";
  /**
   * Fragment tags let onCreate find dialogs that already exist and re-attach this instance's
   * listeners to them.
   */
  public static final String TAG_PIN_PURCHASE = "purchasePin";
  /**
   * Used as a saved-state bundle key for mShowSellBack, not as a fragment tag.
   */
  public static final String TAG_SELLBACK = "sellback";
  public static final String TAG_SEL_OPTIONS = "paymentOptions";

  @Inject
  PurchaseRepository purchaseRepo;
  @Inject
  UserRepository userRepo;
  @Inject
  AppStorage appStorage;

  FragmentPurchaseBinding mBinding;
  /**
   * Subscription of the status load in refreshScreen; a new refresh cancels the previous one.
   */
  Subscription mSub;
  /**
   * Subscription of the purchase chain started by purchaseWork.
   */
  Subscription mPurchaseSub;
  ProgressDialog mDialog;
  IapHelperFragment mIapHelper;
  CategoryWorksResult mWork;
  /**
   * Last purchase found by refreshScreen; null when that lookup was skipped or found nothing.
   */
  CategoryWorksResult mLastWork;
  /**
   * Latest status from refreshScreen; purchaseWork reads its total due, so a purchase needs a
   * finished refresh.
   */
  WorkPurchaseStatus mStatus;
  /**
   * Selected quality code, which is also the view tag of the option buttons; updateVersions labels
   * tag 2 as HD and tag 1 as SD.
   */
  int mSelQuality = 2;
  /**
   * Stays true until the sell-back flow has been offered once, and survives recreation through
   * onSaveInstanceState.
   */
  boolean mShowSellBack = true;
  PurchaseActivity activity;

  /**
   * The work goes into the arguments, so it is still there when the system recreates the fragment,
   * and onCreate reads it back.
   */
  public static PurchaseFragment newInstance(CategoryWorksResult workResult) {
    Bundle args = new Bundle();
    args.putSerializable(KEY_WORK, workResult);
    PurchaseFragment fragment = new PurchaseFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to run before any repository or storage field is used.
    TvApp.getTvInstance().getComponent().inject(this);

    mIapHelper = IapHelperFragment.attach(getActivity());

    if (savedInstanceState != null) {
      // Restoring the flag keeps a recreated screen from offering the sell-back flow a second
      // time.
      mShowSellBack = savedInstanceState.getBoolean(TAG_SELLBACK, true);
    }

    mWork = (CategoryWorksResult) getArguments().getSerializable(KEY_WORK);

    mDialog = new ProgressDialog(getContext());
    mDialog.setIndeterminate(true);
    // The progress message includes the work name, so mWork has to be read first.
    mDialog.setMessage(getString(R.string.purchasing, mWork.getName()));

    FragmentManager fragmentManager = getFragmentManager();
    // Re-attaches the PIN listener to a PIN dialog that already exists under the tag, such as one
    // restored with the activity, so a confirmed PIN still reaches purchaseWork.
    EnterPinDialogFragment enterPinDialogFragment =
        (EnterPinDialogFragment) fragmentManager.findFragmentByTag(TAG_PIN_PURCHASE);
    if (enterPinDialogFragment != null) {
      enterPinDialogFragment.setOnPinEnterListener(mPinListener);
    }

    PaymentOptionsFragment paymentOptionsFragment =
        (PaymentOptionsFragment) fragmentManager.findFragmentByTag(TAG_SEL_OPTIONS);
    if (paymentOptionsFragment != null) {
      paymentOptionsFragment.setOnPaymentSelectedListener(this);
    }
    // The host must be a PurchaseActivity; any other host makes this cast throw
    // ClassCastException.
    activity = (PurchaseActivity) getActivity();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_purchase, container, false);
    // The layout calls the public focus and click callbacks below through this handler.
    mBinding.setHandler(this);
    return mBinding.getRoot();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Context ctx = getContext();

    // Exclusive
    if (mWork.isExclusive()) {
      Drawable drawable = ContextCompat.getDrawable(ctx, R.drawable.ic_logo_white);
      // setCompoundDrawables uses the drawable's own bounds, so the 16dp size is converted to
      // pixels and set first.
      int size = UiUtils.dp2Px(16);
      drawable.setBounds(0, 0, size, size);
      mBinding.exclusive.setCompoundDrawables(drawable, null, null, null);
      mBinding.exclusive.setVisibility(View.VISIBLE);
    }

    // Title
    mBinding.purchaseTitle.setText(mWork.getName());

    // Rentals replace the sell-back explanation with a rental message and hide every final-cost
    // element.
    if (mWork.isRentable()) {

      // Rent button
      mBinding.purchaseConfirm.setText(R.string.rent_now);

      // Rental message
      mBinding.purchaseHowItWorks.setVisibility(View.GONE);
      mBinding.rentMessage.setVisibility(View.VISIBLE);

      // Receipt title container
      mBinding.purchaseReceipt.setFocusable(false);
      mBinding.purchaseReceipt.setFocusableInTouchMode(false);

      // Final cost
      mBinding.finalCostContainer.setVisibility(View.GONE);
      mBinding.label24Sellback.setVisibility(View.GONE);
      mBinding.label24Divider.setVisibility(View.GONE);
      mBinding.finalCost.setVisibility(View.GONE);
    } else {
      // How it works icon
      Drawable question = UiUtils.getDrawableTintListRes(R.drawable.ic_question, R.color.white_to_blue_selector);
      mBinding.purchaseHowItWorks.setCompoundDrawablesWithIntrinsicBounds(question, null, null, null);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean(TAG_SELLBACK, mShowSellBack);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Refreshing on every start reloads the status after the user returns from another screen,
    // such as adding a card.
    refreshScreen();
  }

  @Override
  public void onDestroyView() {
    // Subscriptions are cancelled before the binding is nulled, because their callbacks
    // dereference mBinding.
    if (mSub != null) {
      mSub.unsubscribe();
      mSub = null;
    }
    if (mPurchaseSub != null) {
      mPurchaseSub.unsubscribe();
      mPurchaseSub = null;
    }
    mBinding.unbind();
    mBinding = null;
    mDialog.dismiss();
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    activity = null;
    super.onDestroy();
  }

  /* ---------------------------------------------------------------------------------------------
   *
   * Callbacks
   *
   * ------------------------------------------------------------------------------------------ */

  public void onReceiptFocus(View view, boolean focused) {
    if (mBinding != null) {
      // Starting a delayed transition animates the visibility changes that follow.
      TransitionManager.beginDelayedTransition(mBinding.fragmentContent);
      int visibility = focused ? View.VISIBLE : View.GONE;
      mBinding.pricePaidLabel.setVisibility(visibility);
      mBinding.pricePaid.setVisibility(visibility);
      mBinding.sellbackCreditLabel.setVisibility(visibility);
      mBinding.sellbackCredit.setVisibility(visibility);
      mBinding.finalCostSubLabel.setVisibility(visibility);
    }
  }

  public void onOutOfStockFocus(View view, boolean focused) {
    if (mBinding != null) {
      TransitionManager.beginDelayedTransition(mBinding.fragmentContent);
      mBinding.outOfStockMessage.setVisibility(focused ? View.VISIBLE : View.GONE);
    }
  }

  public void onOptionFocus(View view, boolean focused) {
    if (mBinding != null) {
      // The tag is the quality code that updateVersions set on the button.
      int newOption = (int) view.getTag();
      // Only gaining focus on a different option counts. Example: with mSelQuality 2, focusing the
      // button tagged 1 deselects the button tagged 2, sets mSelQuality to 1, and update marks
      // purchaseOption2 selected.
      if (focused && newOption != mSelQuality) {
        View rootView = mBinding.purchaseOptions;
        //noinspection ConstantConditions
        rootView.findViewWithTag(mSelQuality).setSelected(false);

        mSelQuality = newOption;
        // Up from the confirm and out-of-stock buttons now goes back to the chosen option.
        mBinding.purchaseConfirm.setNextFocusUpId(view.getId());
        mBinding.purchaseOutOfStock.setNextFocusUpId(view.getId());
        update();
      }
    }
  }

  public void onHowItWorksClick() {
    activity.goToHowSellBackWorks();
  }

  public void onRetryClick() {
    refreshScreen();
  }

  /**
   * A non-empty purchase PIN on the stored user makes the PIN dialog a gate, and its
   * onPinConfirmed starts purchaseWork; commitNowAllowingStateLoss adds it at once, even after
   * state is saved.
   */
  public void onPurchaseClick() {
    User user = appStorage.getUser();
    if (user != null && !StringUtils.isEmpty(user.getPurchasePin())) {
      EnterPinDialogFragment dialogFragment = EnterPinDialogFragment.newInstance();
      dialogFragment.setOnPinEnterListener(mPinListener);
      getFragmentManager()
          .beginTransaction()
          .add(dialogFragment, TAG_PIN_PURCHASE)
          .commitNowAllowingStateLoss();
    } else {
      // With no stored user or no PIN, the purchase starts at once.
      purchaseWork();
    }
  }

  /* ---------------------------------------------------------------------------------------------
   *
   * Private Helpers
   *
   * ------------------------------------------------------------------------------------------ */

  private void update() {
    TransitionManager.beginDelayedTransition(mBinding.fragmentContent);

    mBinding.setOption(mSelQuality);

    // Resolution options
    updateVersions();
    
    // This quality name is put into the total, paid and out-of-stock labels.
    String option = UiUtils.getWorkVersion(mSelQuality);
    // Purchase options
    mBinding.purchaseOption1.setSelected(mSelQuality == 2);
    mBinding.purchaseOption2.setSelected(mSelQuality == 1);

    // Total price label
    @StringRes int totalRes = mWork.isRentable() ? R.string.total_option_rent : R.string.total_option_price;
    mBinding.totalPriceLabel.setText(getString(totalRes, option));

    // Paid label
    mBinding.pricePaidLabel.setText(getString(R.string.option_price_paid, option));

    // Out of stock
    mBinding.outOfStockLabel.setText(getString(R.string.out_of_stock_option, option));

    // Receipt
    mBinding.setData(mStatus);

    // Update
    mBinding.executePendingBindings();
  }

  /**
   * Example: with SD and HD both enabled, option 1 reads HD with tag 2 and option 2 reads SD with
   * tag 1. With only one of them enabled, option 2 is hidden and option 1 takes that quality. With
   * neither enabled, option 1 takes the SD label and tag 1.
   */
  private void updateVersions() {
    View rootView = mBinding.purchaseOptions;
    //noinspection ConstantConditions
    rootView.setVisibility(View.VISIBLE);

    @StringRes int optionRes = mWork.isRentable() ? R.string.rent_option : R.string.buy_option;
    boolean hasSd = mWork.getSdEnabled();
    boolean hasHd = mWork.getHdEnabled();
    if (hasSd && hasHd) {
      mBinding.purchaseOption2.setVisibility(View.VISIBLE);
      mBinding.purchaseOption1.setText(getString(optionRes, getString(R.string.hd)));
      mBinding.purchaseOption1.setTag(2);
      mBinding.purchaseOption2.setText(getString(optionRes, getString(R.string.sd)));
      mBinding.purchaseOption2.setTag(1);
    } else {
      mBinding.purchaseOption2.setVisibility(View.GONE);

      if (hasHd) {
        mBinding.purchaseOption1.setText(getString(optionRes, getString(R.string.hd)));
        mBinding.purchaseOption1.setTag(2);
      } else {
        mBinding.purchaseOption1.setText(getString(optionRes, getString(R.string.sd)));
        mBinding.purchaseOption1.setTag(1);
      }
    }
  }

  public void showPaymentOptionsScreen() {
    // Fire TV devices use the activity's own payment options screen. Elsewhere a dialog is added
    // under TAG_SEL_OPTIONS so onCreate can re-wire it after recreation.
    if (DeviceUtils.isFireTV()) {
      activity.showFireTvPaymentOptions();
    } else {

      PaymentOptionsFragment paymentOptionsFragment = PaymentOptionsFragment.newInstance();
      paymentOptionsFragment.setOnPaymentSelectedListener(this);
      getFragmentManager()
          .beginTransaction()
          .add(paymentOptionsFragment, TAG_SEL_OPTIONS)
          .commitNowAllowingStateLoss();
    }
  }

  @Override
  public void onPaymentSelected(int type) {
    // Type 1 stores the in-app billing type in the app's preference file and retries the purchase.
    // Type 2 sends the user to card entry, and any other value is ignored.
    switch (type) {
      case 1:
        SharedPreferences sharedPref =
            getContext().getSharedPreferences(getString(R.string.preference_file_key),
                Context.MODE_PRIVATE);
        sharedPref.edit().putString("pref_billing_type",
            "pref_billing_type_iap").apply();
        purchaseWork();
        break;
      case 2:
        activity.showAddCreditCard();
        break;
      default:
        break;
    }
  }

  /**
   * Cancels any earlier load and clears the error and receipt. It then fetches the status, and the
   * last purchase when needed, and decides in onNext what the screen shows.
   */
  private void refreshScreen() {
    if (mSub != null) {
      mSub.unsubscribe();
      mSub = null;
    }
    mBinding.errorContainer.setVisibility(View.GONE);
    mBinding.setData(null);

    mSub = purchaseRepo.getStatus(mWork)
        .doOnNext(new Action1<WorkPurchaseStatus>() {
          @Override
          public void call(WorkPurchaseStatus status) {
            // The status is kept in a field because the next steps and onNext read it from there.
            mStatus = status;
          }
        })
        .flatMap(new Func1<WorkPurchaseStatus, Observable<CategoryWorksResult>>() {
          @Override
          public Observable<CategoryWorksResult> call(WorkPurchaseStatus status) {
            boolean hasCredit = status.hasEnoughCredit();
            // The last purchase is looked up only while sell-back is still offered and credit is
            // short. Otherwise a single null is emitted, so onNext still runs with mLastWork null.
            if (!mShowSellBack || hasCredit) {
              return Observable.just(null);
            } else {
              return purchaseRepo.getLastPurchase();
            }
          }
        })
        .doOnNext(new Action1<CategoryWorksResult>() {
          @Override
          public void call(CategoryWorksResult work) {
            // mLastWork is overwritten on each refresh, which clears a stale value when the lookup
            // is skipped.
            mLastWork = work;
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<Object>() {
          @Override
          public void onError(Throwable e) {
            // On failure the spinner is hidden and the error is shown; focus moves to retry, which
            // calls refreshScreen again.
            mBinding.progress.setVisibility(View.GONE);
            mBinding.errorContainer.setVisibility(View.VISIBLE);
            UserError error = ErrorHandler.extractError(e);
            mBinding.errorTv.setText(error.message);
            mBinding.errorRetry.requestFocus();
          }

          @Override
          public void onNext(Object o) {
            // Owned, success
            if (mStatus.isOwned()) {
              activity.onPurchaseSuccess();
            }
            // Last transaction exists, do sellback
            else if (mLastWork != null && mShowSellBack) {
              // The flag is cleared before the hand-off, so the refresh on return does not start
              // sell-back again.
              mShowSellBack = false;
              activity.sellback(mLastWork, true);
            } else {
              // The option that carries the previous quality tag is looked up after the redraw and
              // passed to onOptionFocus only if it is visible.
              int selId = mSelQuality;

              update();

              // Try to keep selection
              View view = mBinding.purchaseOptions.findViewWithTag(selId);
              if (view != null && view.getVisibility() == View.VISIBLE) {
                onOptionFocus(view, true);
              }

              // If purchase button was visible, re-focus
              if (mBinding.purchaseConfirm.getVisibility() == View.VISIBLE) {
                mBinding.purchaseConfirm.requestFocus();
              }
            }
          }
        });
  }

  /**
   * Purchases work.
   */
  private void purchaseWork() {
    // The progress dialog is shown before the chain starts and is dismissed in both onNext and
    // onError.
    mDialog.show();
    // re-fetch user first
    mPurchaseSub = userRepo.updateUser()
        .flatMap(new Func1<User, Observable<List<Transaction>>>() {
          @Override
          public Observable<List<Transaction>> call(User user) {
            // Create purchase
            Purchase purchase = new Purchase();
            purchase.setWork(mWork.getId());
            purchase.setQuality(mSelQuality);
            purchase.setAutosellback(false);
            // Rentable works send the type "rental", and all other works send null.
            purchase.setPurchaseType(mWork.isRentable() ? "rental" : null);

            // Purchase price
            int price = mStatus.getTotalDue(mSelQuality);

            // Purchase
            return purchaseRepo.purchaseObs(getActivity(), price, purchase);
          }
        })
        .flatMap(new Func1<List<Transaction>, Observable<OwnedTransactionResult>>() {
          @Override
          public Observable<OwnedTransactionResult> call(List<Transaction> result) {
            // After the purchase, the owned transaction for the work's slug is refreshed; the
            // returned transaction list is not used.
            return userRepo.updateOwnedTransaction(mWork.getSlug());
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<Object>() {
          @Override
          public void onError(Throwable e) {
            Timber.e(e, "onError : " + e);
            mDialog.dismiss();
            String errorMessage;
            // Billing errors show their result message and refresh the screen. PaymentNotSet opens
            // payment options and returns without a toast. Any other error shows the message that
            // ErrorHandler extracts.
            if (e instanceof IabException) {
              IabResult result = ((IabException) e).getResult();
              errorMessage = result.getMessage();
              refreshScreen();
            } else if (e instanceof PaymentNotSet) {
              showPaymentOptionsScreen();
              return;
            } else {
              UserError error = ErrorHandler.extractError(e);
              errorMessage = error.message;
            }

            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
          }

          @Override
          public void onNext(Object o) {
            mDialog.dismiss();
            // Success is reported only after the owned transaction has been refreshed.
            activity.onPurchaseSuccess();
          }
        });
  }

  /**
   * Only a confirmed PIN matters here; a newly entered PIN does nothing.
   */
  EnterPinDialogFragment.OnPinEnterListener mPinListener =
      new EnterPinDialogFragment.OnPinEnterListener() {
        @Override
        public void onNewPinEntered(String pin) {

        }

        @Override
        public void onPinConfirmed() {
          purchaseWork();
        }
      };
}
