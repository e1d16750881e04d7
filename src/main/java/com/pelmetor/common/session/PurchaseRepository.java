/*
 * Drives purchases of works through the backend API: building a work's purchase status, finding a
 * recent purchase, verifying in-app purchases, selling back, paying, and reading the transaction
 * history. purchaseObs picks the payment route from a shared preference and the stored user's
 * Stripe customer id. When in-app billing is chosen it runs first, and the buy or tip API call
 * still follows. Several calls update AppStorage through UserRepository as a side effect of being
 * subscribed.
 */
package com.pelmetor.common.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelmetor.common.R;
import com.pelmetor.common.api.PelmeTorAPI;
import com.pelmetor.common.api.models.Availability;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.api.models.OwnedTransactionResult;
import com.pelmetor.common.api.models.OwnedTransactions;
import com.pelmetor.common.api.models.Transaction;
import com.pelmetor.common.api.models.TransactionsResponse;
import com.pelmetor.common.api.models.User;
import com.pelmetor.common.api.models.WorkPurchaseStatus;
import com.pelmetor.common.iap.IapHelperFragment;
import com.pelmetor.common.iap.IapUtil;
import com.pelmetor.common.iap.Purchase;
import com.pelmetor.common.iap.PurchaseResult;
import com.pelmetor.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;

public class PurchaseRepository {
    private PelmeTorAPI pelmeTorAPI;
    private UserRepository userRepository;
    private AppStorage appStorage;
    private Gson mGson;
    private VideoRepository videoRepository;

    public PurchaseRepository(PelmeTorAPI pelmeTorAPI, UserRepository userRepository, VideoRepository videoRepository, AppStorage appStorage, Gson gson) {
        this.pelmeTorAPI = pelmeTorAPI;
        this.userRepository = userRepository;
        this.videoRepository = videoRepository;
        this.appStorage = appStorage;
        this.mGson = gson;
    }

    public Observable<WorkPurchaseStatus> getStatus(final CategoryWorksResult work) {
        // in parallel, retrieve: 1) full availability of work 2) possible entry in transactions (owned) 3) refresh balance
        final String slug = work.getSlug();
        // zip emits one status per set of three results; ownedInfo is null when
        // updateOwnedTransaction finds no owned transaction for the slug, and subscribing also
        // stores the new balance and adjusts the cached transaction for the slug.
        return Observable.zip(pelmeTorAPI.getAvailability(slug), userRepository.updateOwnedTransaction(slug), userRepository.updateBalance(), new Func3<Availability, OwnedTransactionResult, Float, WorkPurchaseStatus>() {
            @Override
            public WorkPurchaseStatus call(Availability availability, OwnedTransactionResult ownedInfo, Float balance) {

                WorkPurchaseStatus status = new WorkPurchaseStatus();
                status.work = work;
                status.availability = availability;
                status.credit = balance;
                status.ownedInfo = ownedInfo;

                return status;
            }
        });
    }

    public Observable<CategoryWorksResult> getLastPurchase() {
        // Also caches the full owned-transaction list through updateOwnedTransactions.
        return userRepository.updateOwnedTransactions().flatMap(new Func1<OwnedTransactions, Observable<CategoryWorksResult>>() {
            @Override
            public Observable<CategoryWorksResult> call(OwnedTransactions ownedTransactions) {
                if (ownedTransactions.getResults() == null || ownedTransactions.getResults().size() <= 0) {
                    return Observable.just(null);
                } else {
                    // Only the first result, in the order the API returns them, is checked.
                    OwnedTransactionResult result = ownedTransactions.getResults().get(0);
                    // Example: daysOwned 3 fetches the work, daysOwned 4 emits null, as does an
                    // empty or missing result list.
                    if (result.getDaysOwned() <= 3) {
                        return videoRepository.getWork(result.getWorkSlug());
                    } else {
                        return Observable.just(null);
                    }
                }
            }
        });
    }

    public Observable<List<String>> verifyPurchase(Purchase purchase) {
        // The purchase's original JSON is inserted unquoted as a nested object, giving a body
        // shaped like {"androidPurchase":{...},"amount":N}, where N comes from the SKU.
        String jsonManualBuild = "{\"androidPurchase\":" + purchase.getOriginalJson() + ",\"amount\":" + IapUtil.getAmountFromProduct(purchase.getSku()) + "}";
        MediaType FORM = MediaType.parse("application/json");
        final RequestBody requestBody = RequestBody.create(FORM, jsonManualBuild);
        return pelmeTorAPI.verifyIAP(requestBody).map(new Func1<List<Transaction>, List<String>>() {
            @Override
            public List<String> call(List<Transaction> transactions) {
                List<String> list = new ArrayList<>();
                // Keeps only the transaction ids, in response order.
                for (Transaction t : transactions) {
                    list.add(t.getId());
                }
                return list;
            }
        });

    }

    public Observable<List<Transaction>> sellBack(final CategoryWorksResult work) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("work", work.getId());
        return pelmeTorAPI.sellWork(jsonObject).doOnNext(new Action1<List<Transaction>>() {
            @Override
            public void call(List<Transaction> trans) {
                // Runs for each response, dropping the cached transaction for this work's slug.
                appStorage.removeTransIfNeeded(work.getSlug());
            }
        });
    }

    public Observable<List<Transaction>> purchaseObs(final FragmentActivity activity, final int totalDue, final com.pelmetor.common.api.models.Purchase purchase) {
        // Defaults to a regular purchase rather than a tip.
        return purchaseObs(activity, totalDue, purchase, false);
    }

    public Observable<List<Transaction>> purchaseObs(final FragmentActivity activity, final int totalDue, final com.pelmetor.common.api.models.Purchase purchase, final boolean isTip) {
        User user = appStorage.getUser();
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        String paymentType = sharedPref.getString("pref_billing_type", null);
        // Only the exact value pref_billing_type_iap selects in-app billing; a missing or other
        // value does not.
        boolean iapPayment = "pref_billing_type_iap".equals(paymentType);
        boolean hasCardPayment = !iapPayment && !StringUtils.isEmpty(user.getStripeCustomerId());
        // Order matters: a zero total goes straight to the API call even when in-app billing is
        // preferred. Example: no preference set and a Stripe customer id present goes to the card
        // call, while no preference and no id falls through to PaymentNotSet.
        if (totalDue == 0 || hasCardPayment)
            return cardPurchase(isTip,purchase);
        if (iapPayment)
            return googlePurchase(activity, totalDue, isTip).flatMap(new Func1<PurchaseResult, Observable<List<Transaction>>>() {
                @Override
                public Observable<List<Transaction>> call(PurchaseResult iapResult) {
                    if (isTip) {
                        // For tips the billing transaction id travels with the tip request;
                        // regular purchases are sent unchanged.
                        purchase.setTransactionId(iapResult.getTransactionId());
                    }
                        return cardPurchase(isTip,purchase);
                }
            });
        return Observable.error(new PaymentNotSet());
    }

    private Observable<PurchaseResult> googlePurchase(final FragmentActivity activity, final int totalDue, boolean simple) {
        // The helper fragment is attached to the given activity to run the billing flow.
        final IapHelperFragment helperFragment = IapHelperFragment.attach(activity);
        // Example: totalDue 5 is passed to billing as 500.
        int total = totalDue * 100;
        // simple receives isTip from purchaseObs, so tips go through purchaseSimple.
        return simple ? helperFragment.purchaseSimple(total) : helperFragment.purchase(total);
    }

    public Observable<List<Transaction>> cardPurchase(final boolean isTip, com.pelmetor.common.api.models.Purchase purchase) {
        // Also the final step after in-app billing, not only for card payments.
        return isTip ? pelmeTorAPI.tipWork(purchase) : pelmeTorAPI.buyWork(purchase);
    }


    public Observable<Object> sentStripeToken(String token) {
        JsonObject jsonObject = new JsonObject();
        // The token is sent wrapped as {"token": token}.
        jsonObject.addProperty("token", token);
        return pelmeTorAPI.sendStripeCardToken(jsonObject);
    }

    public Observable<TransactionsResponse> getTransactions(Integer page, Integer pageSize) {
        // Both filter arguments are null, unlike the owned-only queries in UserRepository, so only
        // page and pageSize narrow the request.
        return pelmeTorAPI.getOwnedWorkTransaction(null, null, page, pageSize).flatMap(new Func1<OwnedTransactions, Observable<TransactionsResponse>>() {
            @Override
            public Observable<TransactionsResponse> call(final OwnedTransactions transactions) {
                Observable<TransactionsResponse> ret;
                JsonObject jsonObject = new JsonObject();
                List<Integer> ids = new ArrayList<>();
                // Collects distinct non-null work ids in first-seen order; example: works 7, null,
                // 7, 9 give ids [7, 9].
                for (OwnedTransactionResult trans : transactions.getResults()) {
                    if(trans.getWork()!=null && !ids.contains(trans.getWork())){
                        ids.add(trans.getWork());
                    }
                }
                if(ids.size()==0){
                    // With no ids the second request is skipped, and the works list in the
                    // response is null.
                    ret = Observable.just(new TransactionsResponse(transactions,null));
                }else {
                    // Sends the ids as a JSON array under "ids" and pairs the returned works with
                    // this page of transactions.
                    jsonObject.add("ids", mGson.toJsonTree(ids));
                    ret = pelmeTorAPI.getWorksById(jsonObject).map(new Func1<List<CategoryWorksResult>, TransactionsResponse>() {
                        @Override
                        public TransactionsResponse call(List<CategoryWorksResult> results) {
                            return new TransactionsResponse(transactions, results);
                        }
                    });
                }
                return ret;
            }
        });
    }

}
