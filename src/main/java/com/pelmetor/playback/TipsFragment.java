/*
 * Shows a tipping screen for one work: it loads the work's tip config, records a tip view, and
 * keeps the returned view id, then builds one button per configured amount plus a "more" button
 * and plays an optional video with a countdown. Picking an amount refreshes user and balance, then
 * charges the part the balance does not cover. Success shows a confirmation and backs out after a
 * delay. A missing payment method opens payment selection and retries the same amount. Config and
 * view id survive recreation through saved state, so fetchTips can skip the network.
 */
package com.pelmetor.playback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmetor.BaseFragment;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.ErrorHandler;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.api.models.Purchase;
import com.pelmetor.common.api.models.TipConfig;
import com.pelmetor.common.api.models.Transaction;
import com.pelmetor.common.api.models.User;
import com.pelmetor.common.iap.IapHelperFragment;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.PaymentNotSet;
import com.pelmetor.common.session.PurchaseRepository;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.session.VideoRepository;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.common.utils.UiUtils;
import com.pelmetor.databinding.FragmentTipsBinding;
import com.pelmetor.purchase.PaymentSelectActivity;
import com.pelmetor.util.AlertDialogFragment;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Registers itself on its own VideoView to start playback when prepared, note completion and stop
 * the countdown on errors.
 */
public class TipsFragment extends BaseFragment implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    public static final String TAG_TIPS = "tips";
    public static final String TAG_UUID = "uuid";
    public static final String TAG_ERROR = "tipError";
    public static final String TAG_MORE = "tagMore";
    /**
     * Request code for PaymentSelectActivity; onActivityResult matches it to retry the pending
     * purchase.
     */
    public static final int CODE_SELECT_PAYMENT = 33;
    /**
     * Cap, in whole units, handed to the amount dialog when billing is in-app or the user has no
     * Stripe customer id.
     */
    public static final int MAX_IAP_AMOUNT = 20;
    /**
     * Milliseconds the success footer stays visible before mSuccessRunnable backs out.
     */
    public static final int SUCCESS_DELAY = 5000;

    @Inject VideoRepository videoRepo;
    @Inject AppStorage appStorage;
    @Inject PurchaseRepository purchaseRepo;
    @Inject
    UserRepository userRepo;

    /**
     * Set only when the host is a PlaybackOverlayActivity and null under TipsActivity, so each use
     * is null-checked.
     */
    @Nullable PlaybackOverlayActivity activity;

    FragmentTipsBinding mBinding;
    CategoryWorksResult mWork;
    ProgressDialog mDialog;
    Subscription mTipsSub;
    Subscription mSub;

    /**
     * Whole-unit amount of the purchase in progress, kept so a retry after payment selection
     * reuses it.
     */
    int mAmount;
    /**
     * Set when the video ends so onResume does not replay it; cleared when a newly prepared video
     * starts.
     */
    boolean mCompleted = false;

    /**
     * Non-null once loaded or restored, which lets fetchTips render without a request.
     */
    TipConfig mTipConfig;
    /**
     * Identifier returned by recording the tip view; every purchase carries it.
     */
    String mTipViewUUID;

    public static TipsFragment newInstance() {
        return new TipsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first because every later step uses the repositories or storage.
        TvApp.getTvInstance().getComponent().inject(this);
        mWork = (CategoryWorksResult) getActivity().getIntent().getSerializableExtra(TipsActivity.WORK);
        IapHelperFragment.attach(getActivity());

        // Non-cancelable dialog shown for the whole purchase request.
        mDialog = new ProgressDialog(getContext());
        mDialog.setMessage(getString(R.string.loading));
        mDialog.setCancelable(false);

        if(getActivity() instanceof PlaybackOverlayActivity)
            activity = (PlaybackOverlayActivity) getActivity();

        // After recreation a restored amount dialog has lost its listener; reattaching it here
        // keeps an entered amount from going nowhere.
        AmountEnterDialogFragment amountFragment = (AmountEnterDialogFragment) getFragmentManager().findFragmentByTag(TAG_MORE);
        if(amountFragment != null) {
            amountFragment.setOnAmountEnteredListener(mAmountListener);
        }

        // Restoring both values makes fetchTips rebuild the UI without fetching again or recording
        // a second view.
        if(savedInstanceState != null) {
            mTipConfig = (TipConfig) savedInstanceState.getSerializable(TAG_TIPS);
            mTipViewUUID = savedInstanceState.getString(TAG_UUID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tips, container, false);
        // Opaque black fading to transparent, drawn bottom to top behind the tips UI.
        int[] colors = new int[]{Color.argb(255, 0,0,0), Color.argb(200, 0,0,0), Color.argb(0, 0,0,0)};

        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        mBinding.gradient.setBackground(drawable);
        // Exposes this fragment to the layout's binding expressions.
        mBinding.setHandler(this);

        Drawable closeDrawable = UiUtils.getDrawableTintListRes(R.drawable.ic_close, R.color.blue_text_color_selector);
        mBinding.tipsClose.setCompoundDrawablesWithIntrinsicBounds(closeDrawable, null,null,null);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(activity != null)
            activity.shrinkToCorner(true);
        // Runs on every view creation; with a restored config it only rebuilds the buttons.
        fetchTips();
    }

    @Override
    public void onDestroyView() {
        // Drops a pending auto-close so it cannot fire after the view is gone.
        mHandler.removeCallbacks(mSuccessRunnable);

        if(activity != null) {
            activity.setNextFocusDown(View.NO_ID);
            // Restores normal playback size unless the host is finishing anyway.
            if(!activity.isFinishing())
                activity.shrinkToCorner(false);
        }
        // Both requests are unsubscribed so their callbacks cannot touch the binding once it is
        // nulled below.
        if (mSub != null) {
            mSub.unsubscribe();
        }

        if (mTipsSub != null) {
            mTipsSub.unsubscribe();
        }
        mDialog.dismiss();
        // Playback is stopped and listeners cleared before unbinding, so the player no longer
        // calls back into this fragment.
        mBinding.videoView.stopPlayback();
        mBinding.videoView.setOnErrorListener(null);
        mBinding.videoView.setOnPreparedListener(null);
        mBinding.videoView.setOnCompletionListener(null);
        mBinding.unbind();
        // mUpdateRunnable checks for null, so this also ends its rescheduling loop.
        mBinding = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A finished video is not replayed; an unfinished or not yet started one starts or
        // continues.
        if(!mCompleted && !mBinding.videoView.isPlaying()) {
            mBinding.videoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paused here and continued by onResume, unless it completed in between.
        if(mBinding.videoView.isPlaying()) {
            mBinding.videoView.pause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so recreation can skip both the config fetch and the view recording.
        outState.putSerializable(TAG_TIPS, mTipConfig);
        outState.putString(TAG_UUID, mTipViewUUID);
    }

    public void fetchTips() {
        // A restored or already loaded config renders directly.
        if(mTipConfig != null) {
            loadTipsUI();
        } else {
            // Fetches the config for the work's slug, then records a view for its videoUUID and
            // pairs the config with the returned string, so both arrive together in onNext.
            mTipsSub = videoRepo.getTip(mWork.getSlug()).flatMap(new Func1<TipConfig, Observable<Pair<TipConfig, String>>>() {
                @Override
                public Observable<Pair<TipConfig, String>> call(TipConfig tipConfig) {
                    return videoRepo.recordTipViews(tipConfig.videoUUID).map(s -> new Pair<>(tipConfig, s));
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(() -> {
                        // Each attempt, a retry included, shows the spinner and hides any earlier
                        // error.
                        mBinding.progress.setVisibility(View.VISIBLE);
                        mBinding.errorContainer.setVisibility(View.GONE);
                    })
                    .doOnTerminate(() -> mBinding.progress.setVisibility(View.GONE))
                    .subscribe(new BaseObserver<Pair<TipConfig, String>>() {
                        @Override
                        public void onError(Throwable e) {
                            // Shows the extracted message and focuses retry; the host's focus-down
                            // is pointed at the retry button so the D-pad can reach it.
                            mBinding.errorContainer.setVisibility(View.VISIBLE);
                            mBinding.errorRetry.requestFocus();
                            UserError error = ErrorHandler.extractError(e);
                            mBinding.errorTv.setText(error.message);
                            if(activity != null)
                                activity.setNextFocusDown(R.id.error_retry);
                        }

                        @Override
                        public void onNext(Pair<TipConfig, String> tipConfig) {
                            // Stored before building the UI so purchases and saved state both see
                            // them.
                            mTipConfig = tipConfig.first;
                            mTipViewUUID = tipConfig.second;
                            loadTipsUI();
                        }
                    });
        }
    }

    public void loadTipsUI() {
        mBinding.tipsContainer.setVisibility(View.VISIBLE);
        mBinding.tipsClose.setVisibility(View.VISIBLE);
        mBinding.footer.setVisibility(View.VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Focus-up target from each button back to the playback content, or none when not hosted
        // by the overlay.
        int id = activity != null ? R.id.playback_content : View.NO_ID;

        for(int i = 0; i < mTipConfig.tipAmounts.size(); i++) {
            // Configured amounts are in cents; integer division gives whole units, so 250 becomes
            // 2 and 99 becomes 0.
            Integer value = mTipConfig.tipAmounts.get(i).intValue()/100;
            TextView view = (TextView) inflater.inflate(R.layout.layout_tip_button, mBinding.tipsContainer, false);
            view.setText(StringUtils.formatPrice(value));
            // Each button buys its own value; purchaseSelected treats 0 or less as a close, like
            // the 99-cent case above.
            view.setOnClickListener((vw) -> purchaseSelected(value));
            // Sequential ids from 0 make each button's id equal to its index.
            view.setId(i);
            view.setNextFocusUpId(id);
            mBinding.tipsContainer.addView(view);
        }
        mBinding.errorRetry.setNextFocusUpId(id);

        TextView moreBtn = (TextView) inflater.inflate(R.layout.layout_tip_button, mBinding.tipsContainer, false);
        moreBtn.setText(R.string.more);
        moreBtn.setOnClickListener((btn) -> onMoreSelected());
        // Continues the id sequence: with three amounts the more button gets id 3.
        moreBtn.setId(mBinding.tipsContainer.getChildCount());
        moreBtn.setNextFocusUpId(id);
        mBinding.tipsContainer.addView(moreBtn);

        // The first child, a tip button or the more button when there are no amounts, is the
        // host's focus-down target.
        View view = mBinding.tipsContainer.getChildAt(0);
        if(activity != null) {
            activity.setNextFocusDown(view.getId());
        }

        // Initial focus goes to the second button when one exists, otherwise to the only child.
        if(mBinding.tipsContainer.getChildCount() > 1)
            mBinding.tipsContainer.getChildAt(1).requestFocus();
        else
            view.requestFocus();

        // The video is optional; only with a URL are the player callbacks wired, and onPrepared
        // then starts it.
        if(!StringUtils.isEmpty(mTipConfig.videoUrl)) {
            mBinding.videoView.setOnErrorListener(this);
            mBinding.videoView.setOnPreparedListener(this);
            mBinding.videoView.setOnCompletionListener(this);
            mBinding.videoView.setVideoPath(mTipConfig.videoUrl);
        }

        // Without display text the footer keeps its layout text.
        if(!StringUtils.isEmpty(mTipConfig.displayText)) {
            mBinding.footer.setText(mTipConfig.displayText);
        }
    }

    public void onCloseClicked() {
        // Closing goes through back, so the host decides how to leave.
        getActivity().onBackPressed();
    }

    public void onRetryClicked() {
        fetchTips();
    }

    public void purchaseSelected(int amount) {
        Timber.d("purchaseSelected : "+amount);
        // Positive amounts start a purchase; zero or negative simply leaves, the same as closing.
        if(amount > 0)
            doPurchase(amount);
        else
            getActivity().onBackPressed();
    }

    public void onMoreSelected() {
        // Stays null unless one of the capping conditions below holds.
        Integer max = null;
        User user = appStorage.getUser();
        Context context = getContext();
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // True only when the stored billing type is exactly the in-app value; a missing preference
        // counts as not in-app.
        boolean iapPurchase = "pref_billing_type_iap".equals(prefs.getString("pref_billing_type", null));

        // the entered amount is capped for in-app billing or when no Stripe customer exists
        if(iapPurchase || (user == null || StringUtils.isEmpty(user.getStripeCustomerId())))
            max = MAX_IAP_AMOUNT;

        AmountEnterDialogFragment fragment = AmountEnterDialogFragment.newInstance(max);

        // The same listener is reattached in onCreate when the dialog is restored.
        fragment.setOnAmountEnteredListener(mAmountListener);

        getFragmentManager()
                .beginTransaction()
                .add(fragment, TAG_MORE)
                .commitNowAllowingStateLoss();
    }
    
    /**
     * Sends entered amounts down the same path as the preset buttons.
     */
    AmountEnterDialogFragment.OnAmountEnteredListener mAmountListener = amount -> purchaseSelected(amount);

    /**
     * Created with the fragment on the main thread, so the runnables below run there and can
     * update views.
     */
    Handler mHandler = new Handler();

    /**
     * Shows the remaining playback time in whole seconds and reposts every half second while the
     * binding exists; a duration of 30000 with position 12500 shows 17.
     */
    Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if(mBinding != null) {
                int difference = mBinding.videoView.getDuration() - mBinding.videoView.getCurrentPosition();
                mBinding.tipsDuration.setText(StringUtils.getDurationNb(difference / 1000));
                mHandler.postDelayed(this, 500);
            }
        }
    };

    /**
     * Leaves the screen once the success footer has been shown for SUCCESS_DELAY.
     */
    Runnable mSuccessRunnable = () -> getActivity().onBackPressed();

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Timber.d("onPrepared");
        // Starts only while resumed; otherwise mCompleted stays false and onResume starts the
        // video later. The first run begins the countdown loop.
        if(isResume()) {
            mCompleted = false;
            mediaPlayer.start();
            mUpdateRunnable.run();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Timber.d("onCompletion");
        // Ends the countdown and stops onResume from replaying.
        mHandler.removeCallbacks(mUpdateRunnable);
        mCompleted = true;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        mHandler.removeCallbacks(mUpdateRunnable);
        // Returning false leaves the error to VideoView's default handling.
        return false;
    }

    public void doPurchase(int amount) {
        // Kept for the retry in onActivityResult after a payment method is chosen.
        mAmount = amount;
        mDialog.show();
        // Refreshes user and balance together and keeps only the balance; both must succeed before
        // the purchase is built.
        mSub = Observable.zip(userRepo.updateUser(), userRepo.updateBalance(), (user, balance) -> balance)
                .flatMap(new Func1<Float, Observable<List<Transaction>>>() {
                    @Override
                    public Observable<List<Transaction>> call(Float balance) {
                        Purchase purchase = new Purchase();
                        purchase.setWork(mWork.getId());
                        purchase.setTipViewUUID(mTipViewUUID);
                        // The balance (in cents) covers as much as it can and the rest is charged,
                        // clamped at zero and truncated: amount 10 with balance 350 gives 6.
                        int totalDue = (int) (mAmount - Math.min(mAmount, balance / 100));
                        // The purchase records the full tip in cents, while totalDue is the
                        // whole-unit sum the repository is asked to charge.
                        purchase.setAmount(mAmount * 100);
                        return purchaseRepo.purchaseObs(getActivity(), totalDue, purchase, true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<Transaction>>() {
                    @Override
                    public void onError(Throwable e) {
                        mDialog.dismiss();
                        // No payment method: open selection, and onActivityResult retries with
                        // mAmount when it returns RESULT_OK.
                        if(e instanceof PaymentNotSet) {
                            startActivityForResult(new Intent(getContext(), PaymentSelectActivity.class), CODE_SELECT_PAYMENT);
                        } else {
                            // Any other failure is shown as a dismissible alert, and the tip
                            // buttons stay available.
                            UserError error = ErrorHandler.extractError(e);
                            AlertDialogFragment fragment = new AlertDialogFragment.Builder(getContext())
                                    .withMessage(error.message)
                                    .withPosBtn(R.string.ok)
                                    .buildFragment();

                            getFragmentManager()
                                    .beginTransaction()
                                    .add(fragment, TAG_ERROR)
                                    .commitNowAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onNext(List<Transaction> transactions) {
                        mDialog.dismiss();
                        // Swaps the buttons for the success footer, then backs out after
                        // SUCCESS_DELAY.
                        mBinding.footer.setVisibility(View.GONE);
                        mBinding.tipsContainer.setVisibility(View.GONE);
                        mBinding.footerSuccess.setVisibility(View.VISIBLE);
                        mHandler.postDelayed(mSuccessRunnable, SUCCESS_DELAY);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_SELECT_PAYMENT:
                // Any other result leaves the tip unpaid without a further prompt.
                if(resultCode == Activity.RESULT_OK) {
                    doPurchase(mAmount);
                }
                break;
        }
    }
}
