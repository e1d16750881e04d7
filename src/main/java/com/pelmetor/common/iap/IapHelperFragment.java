/*
 * Runs an in-app credit purchase against an IabHelper from a retained, headless fragment, in two
 * styles. purchase and purchaseSimple return a single Observable that chains helper setup, an
 * optional inventory check, server verification through purchaseRepo, the purchase flow and
 * consumption into a PurchaseResult, and release the helper when unsubscribed. purchaseCredit
 * starts a callback chain instead: init, mInitListener, mGotInventoryListener, then either
 * verifying and consuming leftover purchases or launching a purchase that
 * mPurchaseFinishedListener verifies and consumes, with results sent to mListener. Both styles
 * share mHelper, mTotal and mSub, so starting a second purchase overwrites the first one's total
 * and helper.
 */
package com.pelmetor.common.iap;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.pelmetor.common.PelmeTorApp;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.session.PurchaseRepository;
import com.pelmetor.common.utils.RetryWithDelay;
import com.pelmetor.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class IapHelperFragment extends Fragment {
    /**
     * Tag that attach looks up so that one fragment manager holds a single helper fragment, reused
     * across calls.
     */
    private static final String PURCHASE_FRAGMENT = "purchaseFragmentTag";
    // Request code for the purchase flow
    public static final int RC_REQUEST = 889;

    /**
     * Filled in onCreate by the app component; every flow verifies purchases through it before
     * consuming them.
     */
    @Inject
    PurchaseRepository purchaseRepo;
    /**
     * Created on demand by purchaseFlowRx, purchaseFlowSimpleRx or init and set to null by
     * release; each listener checks it for null so callbacks arriving after release are dropped.
     */
    IabHelper mHelper;
    IapPurchaseListener mListener;
    /**
     * Holds the verification subscription from verifyPurchases so release can cancel it; each
     * verifyPurchases call replaces it.
     */
    Subscription mSub;
    /**
     * Credit amount asked for in the current flow; purchase, purchaseSimple and purchaseCredit
     * overwrite it, and onConsumeSuccess and the Rx chains read it when building results.
     */
    int mTotal;

    /**
     * Reuses the fragment registered under PURCHASE_FRAGMENT or adds a new one; the add is only
     * scheduled by the transaction, so right after a first call the returned fragment may not have
     * run onCreate and purchaseRepo can still be null.
     */
    public static IapHelperFragment attach(FragmentActivity activity) {
        IapHelperFragment fragment;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        fragment = (IapHelperFragment) fragmentManager.findFragmentByTag(PURCHASE_FRAGMENT);
        if (fragment == null) {
            fragment = new IapHelperFragment();
            // Retaining the instance keeps mHelper, mTotal, mListener and mSub alive when the
            // activity is recreated.
            fragment.setRetainInstance(true);
            fragmentManager.beginTransaction()
                    .add(fragment, PURCHASE_FRAGMENT)
                    .commitAllowingStateLoss();
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any flow, because every verification step dereferences purchaseRepo.
        PelmeTorApp.getInstance().getComponent().inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Hands activity results to mHelper, which decides whether they belong to its purchase
        // flow; after release mHelper is null and results are only logged.
        if (mHelper != null && mHelper.handleActivityResult(requestCode, resultCode, data))
            Timber.d("onActivityResult handled by IabHelper.");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Final cleanup when the retained fragment is really destroyed: disposes the helper and
        // cancels any pending verification.
        release();
    }

    public void setIapListener(IapPurchaseListener listener) {
        mListener = listener;
    }

    /**
     * Nothing runs until the caller subscribes; unsubscribing releases the helper, so the next
     * call builds a fresh one.
     */
    public Observable<PurchaseResult> purchase(final int total) {
        mTotal = total;
        return purchaseFlowRx()
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        release();
                    }
                });
    }

    /**
     * Skips the inventory and leftover-purchase stages and buys mTotal directly; unlike purchase,
     * a null purchase ends in an error rather than a result.
     */
    public Observable<PurchaseResult> purchaseSimple(final int total) {
        mTotal = total;
        return purchaseFlowSimpleRx().doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                release();
            }
        });
    }

    /**
     * Entry to the callback flow; totals of zero or less are ignored, and the outcome reaches only
     * mListener.
     */
    public void purchaseCredit(int total) {
        if (total > 0) {
            Timber.d("purchaseCredit " + total);
            mTotal = total;
            init();
        }
    }

    /**
     * First callback step: a failed setup is reported to mListener and ends the flow; a helper
     * released during setup also ends it silently.
     */
    IabHelper.OnIabSetupFinishedListener mInitListener = new IabHelper.OnIabSetupFinishedListener() {
        @Override
        public void onIabSetupFinished(IabResult iabResult) {
            Timber.d("Setup finished.");
            if (!iabResult.isSuccess()) {
                // Oh no, there was a problem.
                if (mListener != null)
                    mListener.onIapError(iabResult);
                return;
            }

            if (mHelper == null) return;

            // IAB is fully set up. Now, let's get an inventory of stuff we own.
            onInit();
        }
    };

    /**
     * Second step: on success every owned purchase goes to onInventoryUpdate, which either
     * verifies leftovers or launches a new purchase.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Timber.d("Query inventory finished.");

            if (mHelper == null) return;

            if (result.isFailure()) {
                if (mListener != null)
                    mListener.onIapError(result);
            } else {
                List<Purchase> purchases = inventory.getAllPurchases();
                onInventoryUpdate(purchases);
            }
        }
    };

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Third step for a new purchase: a failure or a purchase rejected by
        // IapUtil.verifyDeveloperPayload is reported (the latter with response code 0) and stops
        // the flow before any server check.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Timber.d("Purchase finished: " + result + ", purchase: " + purchase);

            if (mHelper == null) return;

            if (result.isFailure()) {
                if (mListener != null)
                    mListener.onIapError(result);
                return;
            }

            if (!IapUtil.verifyDeveloperPayload(purchase)) {
                if (mListener != null)
                    mListener.onIapError(new IabResult(0, "Purchase not verified!"));
                return;
            }

            // Passes the single purchase into the same verify-then-consume path used for
            // leftovers.
            onPurchaseSuccess(purchase);
        }
    };

    /**
     * Last step: the first failed consumption result is reported and ends the loop;
     * onConsumeSuccess runs only when all results succeed and a listener is set, and may restart
     * the flow for a remainder.
     */
    IabHelper.OnConsumeMultiFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeMultiFinishedListener() {
        @Override
        public void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results) {
            Timber.d("Consumption finished. Purchases: " + purchases + ", results: " + results);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            boolean isSuccess = true;
            for (IabResult iabResult : results) {
                if (iabResult.isFailure()) {
                    if (mListener != null)
                        mListener.onIapError(iabResult);
                    isSuccess = false;
                    break;
                }
            }
            if (isSuccess && mListener != null)
                onConsumeSuccess(purchases);
        }
    };


    /**
     * Each flatMap stage starts only after the previous one emits, so an error at any stage
     * (setup, inventory, verification, consumption, purchase) ends the whole Observable.
     */
    private Observable<PurchaseResult> purchaseFlowRx() {
        if (mHelper == null) {
            Timber.d("package : " + getContext().getApplicationContext().getPackageName());
            mHelper = new IabHelper(getContext(), "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        }
        mHelper.enableDebugLogging(false);

        Timber.d("Starting setup.");
        return IapUtil.init(mHelper)
                .flatMap(new Func1<IabResult, Observable<Inventory>>() {
                    @Override
                    public Observable<Inventory> call(IabResult iabResult) {
                        Timber.d("init Ok : " + iabResult);
                        return IapUtil.getInventory(mHelper);
                    }
                }).flatMap(new Func1<Inventory, Observable<List<Purchase>>>() {
                    @Override
                    public Observable<List<Purchase>> call(Inventory inventory) {
                        Timber.d("inventory got : " + inventory);
                        // Leftover purchases are checked with the server before they are consumed,
                        // so a purchase is never consumed locally without a server reply.
                        return verify(inventory.getAllPurchases());
                    }
                }).flatMap(new Func1<List<Purchase>, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(final List<Purchase> purchases) {
                        Timber.d("verified left purchases : " + purchases);
                        return IapUtil.consume(mHelper, purchases).flatMap(new Func1<List<IabResult>, Observable<Integer>>() {
                            @Override
                            public Observable<Integer> call(List<IabResult> iabResults) {
                                Timber.d("consumed purchases : " + iabResults);
                                int toBuy;
                                // Any failed consumption aborts the chain with an IabException
                                // carrying that result.
                                for (IabResult r : iabResults) {
                                    if (r.isFailure())
                                        return Observable.error(new IabException(r));
                                }

                                int consumedTotal = 0;
                                for (Purchase p : purchases) {
                                    consumedTotal += IapUtil.getAmountFromProduct(p.getSku());
                                }
                                // Credits from leftovers count toward the request: with mTotal 100
                                // and leftover SKUs that getAmountFromProduct values at 30 and 20,
                                // consumedTotal is 50 and 50 is passed to IapUtil.purchase.
                                toBuy = mTotal - consumedTotal;
                                return Observable.just(toBuy);
                            }
                        });
                    }
                }).flatMap(new Func1<Integer, Observable<Purchase>>() {
                    @Override
                    public Observable<Purchase> call(Integer total) {
                        Timber.d("consumed purchases ok : " + total);
                        return IapUtil.purchase(IapHelperFragment.this, mHelper, total);
                    }
                }).flatMap(new Func1<Purchase, Observable<PurchaseResult>>() {
                    @Override
                    public Observable<PurchaseResult> call(final Purchase purchase) {
                        Timber.d("purchase flow ok : " + purchase);
                        // A null purchase still completes with a PurchaseResult for mTotal, but
                        // without any server list.
                        if (purchase == null)
                            return Observable.just(new PurchaseResult(mTotal));
                        else {
                            // Verification is retried with RetryWithDelay(5, 1000) before the
                            // purchase is consumed; the server's string list is then carried into
                            // the PurchaseResult.
                            return purchaseRepo.verifyPurchase(purchase)
                                    .retryWhen(new RetryWithDelay(5, 1000))
                                    .flatMap(new Func1<List<String>, Observable<PurchaseResult>>() {
                                        @Override
                                        public Observable<PurchaseResult> call(final List<String> array) {
                                            return IapUtil.consume(mHelper, purchase)
                                                    .map(new Func1<Purchase, PurchaseResult>() {
                                                        @Override
                                                        public PurchaseResult call(Purchase purchase) {
                                                            return new PurchaseResult(mTotal, array);
                                                        }
                                                    });

                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Same setup, verification and consumption stages as purchaseFlowRx, but buys mTotal with no
     * leftover handling.
     */
    private Observable<PurchaseResult> purchaseFlowSimpleRx() {
        if (mHelper == null) {
            Timber.d("package : " + getContext().getApplicationContext().getPackageName());
            mHelper = new IabHelper(getContext(), "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        }
        mHelper.enableDebugLogging(false);

        Timber.d("Starting setup.");
        return IapUtil.init(mHelper)
                .flatMap(new Func1<IabResult, Observable<Purchase>>() {
                    @Override
                    public Observable<Purchase> call(IabResult iabResult) {
                        Timber.d("consumed purchases ok : " + iabResult);
                        return IapUtil.purchase(IapHelperFragment.this, mHelper, mTotal);
                    }
                }).flatMap(new Func1<Purchase, Observable<PurchaseResult>>() {
                    @Override
                    public Observable<PurchaseResult> call(final Purchase purchase) {
                        Timber.d("purchase flow ok : " + purchase);
                        if (purchase == null) {
                            // Turns a missing purchase into an error so subscribers never see a
                            // result for an unfinished purchase.
                            return Observable.error(new Exception());
                        } else {
                            return purchaseRepo.verifyPurchase(purchase)
                                    .retryWhen(new RetryWithDelay(5, 1000))
                                    .flatMap(new Func1<List<String>, Observable<PurchaseResult>>() {
                                        @Override
                                        public Observable<PurchaseResult> call(final List<String> array) {
                                            return IapUtil.consume(mHelper, purchase)
                                                    .map(new Func1<Purchase, PurchaseResult>() {
                                                        @Override
                                                        public PurchaseResult call(Purchase purchase) {
                                                            return new PurchaseResult(mTotal, array);
                                                        }
                                                    });

                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * An empty list goes straight on so the consumption stage still runs; zip needs at least one
     * source before it can emit.
     */
    private Observable<List<Purchase>> verify(final List<Purchase> purchases) {
        if (purchases.size() == 0)
            return Observable.just(purchases);

        List<Observable<List<String>>> obs = new ArrayList<>();
        for (Purchase purchase : purchases) {
            obs.add(purchaseRepo.verifyPurchase(purchase)
                    .retryWhen(new RetryWithDelay(5, 1000)));
        }
        // zip waits until every verification has emitted once and then emits the original list
        // unchanged; the server replies themselves are discarded.
        return Observable.zip(obs, new FuncN<List<Purchase>>() {
            @Override
            public List<Purchase> call(Object... args) {
                return purchases;
            }
        });
    }

    /**
     * Callback-flow counterpart of the Rx setup; the outcome arrives in mInitListener.
     */
    protected void init() {
        if (mHelper == null) {
            Timber.d("package : " + getContext().getApplicationContext().getPackageName());
            mHelper = new IabHelper(getContext(), "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        }
        mHelper.enableDebugLogging(false);

        Timber.d("Starting setup.");
        mHelper.startSetup(mInitListener);
    }

    protected void onInit() {
        Timber.d("Setup successful.");
        getInventory();
    }

    protected void getInventory() {
        Timber.d("Querying inventory.");
        mHelper.queryInventoryAsync(mGotInventoryListener);
    }

    protected void onInventoryUpdate(List<Purchase> purchases) {
        Timber.d("Inventory update was successful.");

        // IapUtil.getProduct maps mTotal to a SKU; when it gives an empty string and nothing is
        // left over, the flow stops without notifying mListener.
        String product = IapUtil.getProduct(mTotal);

        // Leftover purchases take priority over a new one: they are verified and consumed first,
        // and onConsumeSuccess buys any shortfall afterwards.
        if (purchases.size() > 0) {
            Timber.d("Seems to have some unconsumed purchases : " + purchases);
            verifyPurchases(purchases);
        } else if (!StringUtils.isEmpty(product)) {
            // start flow
            Timber.d("Launching purchase flow for " + product);
            String payload = "";
            mHelper.launchPurchaseFlow(this, product, RC_REQUEST,
                    mPurchaseFinishedListener, payload);
        }
    }

    protected void onPurchaseSuccess(Purchase purchase) {
        Timber.d("Purchase successful.");
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        verifyPurchases(purchases);
    }

    /**
     * Verifies every purchase in parallel on the io scheduler and consumes them on the main thread
     * once all succeed; a failure after retries reports error_verifying_purchase with response
     * code -1 and nothing is consumed.
     */
    protected void verifyPurchases(final List<Purchase> purchases) {
        List<Observable<List<String>>> obs = new ArrayList<>();
        for (Purchase purchase : purchases) {
            obs.add(purchaseRepo.verifyPurchase(purchase)
                    .retryWhen(new RetryWithDelay(5, 1000)));
        }
        mSub = Observable.zip(obs, new FuncN<Object>() {
            @Override
            public Object call(Object... args) {
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                                @Override
                                public void onError(Throwable e) {
                                    IabResult result = new IabResult(-1,
                                            getString(com.pelmetor.common.R.string.error_verifying_purchase));
                                    if (mListener != null)
                                        mListener.onIapError(result);
                                }

                                @Override
                                public void onNext(Object credits) {
                                    consumePurchases(purchases);
                                }
                            }
                );
    }

    protected void consumePurchases(List<Purchase> purchases) {
        Timber.d("Consuming purchases.");

        // Results come back in mConsumeFinishedListener.
        mHelper.consumeAsync(purchases, mConsumeFinishedListener);
    }

    /**
     * With mTotal 100 and consumed SKUs worth 50 in total, the else branch calls
     * purchaseCredit(50), which sets mTotal to 50 and restarts setup; at 100 or more mListener
     * receives the consumed amount, which may exceed the request.
     */
    protected void onConsumeSuccess(List<Purchase> purchases) {
        Timber.d("Consume success.");
        int consumedTotal = 0;
        for (Purchase p : purchases) {
            consumedTotal += IapUtil.getAmountFromProduct(p.getSku());
        }
        if (consumedTotal >= mTotal) {
            if (mListener != null)
                mListener.onIapSuccess(consumedTotal);
            Timber.d("End consumption flow.");
        } else {
            Timber.d("Consumed Totals : " + consumedTotal + "; Asked total : " + mTotal);
            // The helper still exists here, so init reuses it instead of creating a new one.
            purchaseCredit(mTotal - consumedTotal);
        }
    }

    /**
     * Both fields are nulled after cleanup, so repeated calls from onDestroy and the Rx
     * unsubscribe actions do nothing more.
     */
    public void release() {
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
        if (mSub != null) {
            mSub.unsubscribe();
            mSub = null;
        }
    }

    /**
     * Receives callback-flow outcomes only; the Rx methods report through their Observables
     * instead.
     */
    public interface IapPurchaseListener {
        void onIapError(IabResult error);

        void onIapSuccess(int result);
    }

}
