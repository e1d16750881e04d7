/*
 * Shows the receipt for one owned work and lets the user sell it back. The work arrives as a
 * serialized argument. Every resume reloads its owned transaction through UserRepository: the
 * result either fills the receipt in updateUI or, when it is null, is reported to the hosting
 * PurchaseActivity as a completed sell-back. Confirming calls PurchaseRepository.sellBack behind a
 * progress dialog and reports success the same way. Both requests run on the io scheduler and
 * deliver on the main thread, and onDestroyView cancels their subscriptions before it releases the
 * binding.
 */
package com.pelmetor.purchase;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.BaseFragment;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.ErrorHandler;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.api.models.OwnedTransactionResult;
import com.pelmetor.common.api.models.Transaction;
import com.pelmetor.common.session.PurchaseRepository;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.common.utils.UiUtils;
import com.pelmetor.databinding.FragmentSellbackBinding;
import com.pelmetor.util.AlertDialogFragment;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SellBackFragment extends BaseFragment
{
    /**
     * Tag under which the sell-back failure dialog is added to the fragment manager.
     */
    public static final String TAG_ERROR = "sellBackError";
    /**
     * Argument key for the work; newInstance writes it and onCreate reads it without a check, so
     * the fragment must be built through newInstance.
     */
    public static final String KEY_WORK = "workToSell";
    @Inject PurchaseRepository purchaseRepo;
    @Inject UserRepository userRepo;

    FragmentSellbackBinding mBinding;
    /**
     * Work being sold back, read once from the arguments in onCreate and used for the title,
     * prices, slug lookup and sell-back call.
     */
    CategoryWorksResult mWork;
    /**
     * Shown only while the sell-back request runs; its message names the work, and onDestroyView
     * dismisses it so it does not outlive the view.
     */
    ProgressDialog mDialog;
    /**
     * Latest owned transaction, set in getOwnedTransaction's onNext just before updateUI reads its
     * format, amount, days owned and sell-back amount.
     */
    OwnedTransactionResult mTrans;

    /**
     * Each subscription also marks a request in flight: a new call starts only when the field is
     * null or already unsubscribed, so repeated taps or resumes do not stack requests.
     */
    Subscription mSellSub;
    Subscription mOwnedSub;

    public static SellBackFragment newInstance(CategoryWorksResult work)
    {
        Bundle args = new Bundle();
        args.putSerializable(KEY_WORK, work);
        SellBackFragment f = new SellBackFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Injection must come before onResume, which uses userRepo through getOwnedTransaction.
        TvApp.getTvInstance().getComponent().inject(this);
        mWork = (CategoryWorksResult)getArguments().getSerializable(KEY_WORK);
        mDialog = new ProgressDialog(getContext());
        mDialog.setMessage(getString(R.string.selling_back,mWork.getName()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sellback, container, false);
        mBinding.setHandler(this);

        // The question icon is tinted with a selector colour list so its colour follows the view's
        // state, then set as the start drawable of the how-it-works view.
        Drawable drawable = UiUtils.getDrawableTintListRes(R.drawable.ic_question, R.color.white_to_blue_selector);
        mBinding.purchaseHowItWorks.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mBinding.sellbackTitle.setText(mWork.getName());
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Reloading on every resume keeps the receipt current after returning from another screen;
        // the guard inside getOwnedTransaction skips this if a load is still running.
        getOwnedTransaction();
    }

    @Override
    public void onDestroyView()
    {
        // Cancelling both requests first keeps their callbacks from touching mBinding after it is
        // set to null below.
        if ( mOwnedSub != null )
        {
            mOwnedSub.unsubscribe();
            mOwnedSub = null;
        }
        if ( mSellSub != null )
        {
            mSellSub.unsubscribe();
            mSellSub = null;
        }

        mDialog.dismiss();
        mBinding.unbind();
        mBinding = null;
        super.onDestroyView();
    }

    public void updateUI()
    {
        // Animates the switch from the spinner to the receipt views inside fragmentContent.
        TransitionManager.beginDelayedTransition(mBinding.fragmentContent);

        mBinding.progress.setVisibility(View.GONE);
        mBinding.sellbackReceipt.setVisibility(View.VISIBLE);
        mBinding.confirmSellback.setVisibility(View.VISIBLE);
        mBinding.sellbackFormat.setVisibility(View.VISIBLE);

        mBinding.confirmSellback.requestFocus();

        // A work format of 2 selects the high-definition label and the work's HD daily price; any
        // other value falls back to the standard-definition label and SD price.
        switch ( mTrans.getWorkFormat() )
        {
            case 2:
                mBinding.sellbackFormat.setText(R.string.high_def);
                mBinding.costPerDay.setText(StringUtils.formatPrice(-mWork.getHdPricePerDay() / 100));
                break;
            default:
                mBinding.sellbackFormat.setText(R.string.standard_def);
                mBinding.costPerDay.setText(StringUtils.formatPrice(-mWork.getSdPricePerDay() / 100));
                break;
        }

        // Every amount is divided by 100 before StringUtils.formatPrice; Math.abs makes the total
        // show without a sign whatever sign the stored amount has.
        mBinding.totalPrice.setText(StringUtils.formatPrice(Math.abs(mTrans.getAmount()) / 100));
        mBinding.daysOwned.setText(String.valueOf(mTrans.getDaysOwned()));
        mBinding.sellbackFor.setText(StringUtils.formatPrice(mTrans.getCalculateSellbackAmount() / 100));
    }

    public void onHowItWorksClick(View v)
    {
        PurchaseActivity act = (PurchaseActivity)getActivity();
        act.goToHowSellBackWorks();
    }

    public void onConfirmSellback(View v)
    {
        // Taps are ignored while a sell-back is still in flight.
        if (mSellSub == null || mSellSub.isUnsubscribed()) {
            mDialog.show();
            mSellSub = purchaseRepo.sellBack(mWork)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<List<Transaction>>() {
                        @Override
                        public void onError(Throwable e) {
                            mDialog.dismiss();
                            UserError ue = ErrorHandler.extractError(e);
                            AlertDialogFragment dialog = new AlertDialogFragment.Builder(getContext()).withUserError(ue).buildFragment();
                            // commitNowAllowingStateLoss adds the error dialog at once, and does
                            // not throw if the state was already saved.
                            SellBackFragment.this.getFragmentManager().beginTransaction().add(dialog, TAG_ERROR).commitNowAllowingStateLoss();
                        }

                        // The returned transaction list is not read; any onNext counts as success
                        // and hands control to the activity.
                        @Override
                        public void onNext(List<Transaction> responseBody) {
                            mDialog.dismiss();
                            notifySellBackSuccess();
                        }
                    });
        }
    }

    public void onRetryClick(View v)
    {
        getOwnedTransaction();
    }

    /**
     * Hides the error and receipt, shows the spinner, then fetches the owned transaction for the
     * work's slug. A null result is treated as a finished sell-back, so the activity moves on
     * instead of showing an empty receipt.
     */
    private void getOwnedTransaction()
    {
        if ( mOwnedSub == null || mOwnedSub.isUnsubscribed() )
        {
            mBinding.errorContainer.setVisibility(View.GONE);
            mBinding.progress.setVisibility(View.VISIBLE);
            mBinding.sellbackReceipt.setVisibility(View.GONE);
            mBinding.confirmSellback.setVisibility(View.GONE);

            mOwnedSub = userRepo.updateOwnedTransaction(mWork.getSlug())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<OwnedTransactionResult>() {
                        @Override
                        public void onError(Throwable e) {
                            // On failure the spinner gives way to the error container, and the
                            // retry button takes focus so the user can reload at once.
                            mBinding.progress.setVisibility(View.GONE);
                            mBinding.errorContainer.setVisibility(View.VISIBLE);

                            UserError error = ErrorHandler.extractError(e);
                            mBinding.errorTv.setText(error.message);

                            mBinding.errorRetry.requestFocus();
                        }

                        @Override
                        public void onNext(OwnedTransactionResult trans) {
                            mTrans = trans;

                            if ( mTrans == null )
                            {
                                notifySellBackSuccess();
                            }
                            else
                            {
                                updateUI();
                            }
                        }
                    });
        }
    }

    /**
     * Casts the host to PurchaseActivity, as onHowItWorksClick does, so this fragment works only
     * inside that activity.
     */
    private void notifySellBackSuccess()
    {
        PurchaseActivity act = (PurchaseActivity)getActivity();
        act.onSellBackSuccess();
    }
}
