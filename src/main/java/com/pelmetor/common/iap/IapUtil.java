package com.pelmetor.common.iap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Rx wrappers around IabHelper. Amounts are in cents; a product "credits_N" is worth N dollars.
 */
public class IapUtil {
    private static final String PRODUCT_PREFIX = "credits_";

    public static Observable<IabResult> init(final IabHelper helper) {
        return Observable.create(new Observable.OnSubscribe<IabResult>() {
            @Override
            public void call(final Subscriber<? super IabResult> subscriber) {
                helper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                    @Override
                    public void onIabSetupFinished(IabResult result) {
                        emit(subscriber, result, result);
                    }
                });
            }
        });
    }

    public static Observable<Inventory> getInventory(final IabHelper helper) {
        return Observable.create(new Observable.OnSubscribe<Inventory>() {
            @Override
            public void call(final Subscriber<? super Inventory> subscriber) {
                helper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
                    @Override
                    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                        emit(subscriber, result, inventory);
                    }
                });
            }
        });
    }

    /**
     * Emits the consume results; an empty list gives an empty list at once.
     */
    public static Observable<List<IabResult>> consume(final IabHelper helper, final List<Purchase> purchases) {
        if (purchases.isEmpty()) {
            return Observable.just((List<IabResult>) new ArrayList<IabResult>());
        }
        return Observable.create(new Observable.OnSubscribe<List<IabResult>>() {
            @Override
            public void call(final Subscriber<? super List<IabResult>> subscriber) {
                helper.consumeAsync(purchases, new IabHelper.OnConsumeMultiFinishedListener() {
                    @Override
                    public void onConsumeMultiFinished(List<Purchase> consumed, List<IabResult> results) {
                        if (subscriber.isUnsubscribed()) return;
                        subscriber.onNext(results);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    public static Observable<Purchase> consume(final IabHelper helper, final Purchase purchase) {
        return consume(helper, Collections.singletonList(purchase)).flatMap(new Func1<List<IabResult>, Observable<Purchase>>() {
            @Override
            public Observable<Purchase> call(List<IabResult> results) {
                IabResult result = results.get(0);
                return result.isSuccess() ? Observable.just(purchase) : Observable.<Purchase>error(new IabException(result));
            }
        });
    }

    /**
     * Buys the product for total. With nothing to buy it emits a single null.
     */
    public static Observable<Purchase> purchase(final IapHelperFragment fragment, final IabHelper helper, int total) {
        final String product = getProduct(total);
        if (product == null) {
            return Observable.just(null);
        }
        return Observable.create(new Observable.OnSubscribe<Purchase>() {
            @Override
            public void call(final Subscriber<? super Purchase> subscriber) {
                helper.launchPurchaseFlow(fragment, product, IapHelperFragment.RC_REQUEST,
                        new IabHelper.OnIabPurchaseFinishedListener() {
                            @Override
                            public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                                emit(subscriber, result, purchase);
                            }
                        }, "");
            }
        });
    }

    public static int getAmountFromProduct(String sku) {
        return Integer.parseInt(sku.substring(PRODUCT_PREFIX.length())) * 100;
    }

    /**
     * The product for a total in cents, rounded up to whole dollars; null when the total is 0 or
     * less.
     */
    public static String getProduct(int total) {
        if (total <= 0) {
            return null;
        }
        return PRODUCT_PREFIX + (total + 99) / 100;
    }

    /**
     * Purchases are launched with an empty payload.
     */
    public static boolean verifyDeveloperPayload(Purchase purchase) {
        return "".equals(purchase.getDeveloperPayload());
    }

    private static <T> void emit(Subscriber<? super T> subscriber, IabResult result, T value) {
        if (subscriber.isUnsubscribed()) return;
        if (result.isFailure()) {
            subscriber.onError(new IabException(result));
        } else {
            subscriber.onNext(value);
            subscriber.onCompleted();
        }
    }
}
