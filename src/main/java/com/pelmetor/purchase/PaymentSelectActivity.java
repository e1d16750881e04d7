/*
 * Lets the user choose how purchases are billed and stores the choice in the app's private
 * preferences under "pref_billing_type". On Fire TV it shows only VisitWebDialogFragment.
 * Elsewhere it shows PaymentOptionsFragment, whose pick arrives in onPaymentSelected. A credit
 * card pick with no card on file first swaps in AddCreditCardFragment, which reports back through
 * onCreditCardAdded. Both a recorded billing type and an added card end the activity with
 * RESULT_OK.
 */
package com.pelmetor.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.transition.Slide;

import com.pelmetor.BaseActivity;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.models.User;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.utils.DeviceUtils;
import com.pelmetor.common.utils.StringUtils;

import javax.inject.Inject;

public class PaymentSelectActivity extends BaseActivity implements
        PaymentOptionsFragment.OnPaymentSelectedListener, AddCreditCardFragment.OnAddCreditAddedListener {
    public static final String TAG_SELECT_PAYMENT = "selectPayment";
    public static final String TAG_ADD_CREDIT_CARD = "addCreditCard";
    public static final String TAG_VISIT_ACCOUNT = "visitAccount";
    @Inject AppStorage appStorage;

    SharedPreferences mPrefs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before onPaymentSelected can read appStorage.
        TvApp.getTvInstance().getComponent().inject(this);
        mPrefs = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        setContentView(R.layout.activity_transparent);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Fragments are added only on first creation. After recreation the fragment manager
        // restores them, so they are found by tag and pointed at this new instance, because the
        // listener they held was the destroyed activity.
        if (savedInstanceState == null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if(DeviceUtils.isFireTV()) {
                ft.add(R.id.content, VisitWebDialogFragment.newInstance(), TAG_VISIT_ACCOUNT);
            } else {
                PaymentOptionsFragment fragment = PaymentOptionsFragment.newInstance();
                fragment.setOnPaymentSelectedListener(this);
                ft.add(R.id.content, fragment, TAG_SELECT_PAYMENT);
            }
            // commitNow attaches the first fragment before onCreate returns.
            ft.commitNow();
        } else {
            PaymentOptionsFragment paymentFragment = (PaymentOptionsFragment)fragmentManager.findFragmentByTag(TAG_SELECT_PAYMENT);
            if (paymentFragment != null) {
                paymentFragment.setOnPaymentSelectedListener(this);
            }
            AddCreditCardFragment addCreditCardFragment = (AddCreditCardFragment) fragmentManager.findFragmentByTag(TAG_ADD_CREDIT_CARD);
            if (addCreditCardFragment != null) {
                addCreditCardFragment.setOnAddCreditAddedListener(this);
            }
        }
    }

    @Override
    public void onPaymentSelected(int id) {
        String result = null;
        // Only ids 1 and 2 choose a billing type. Any other id leaves result null.
        switch (id) {

            case 2:
                User user = appStorage.getUser();
                // A null user skips card entry and selects credit card billing directly.
                if (user != null && StringUtils.isEmpty(user.getStripeCustomerId())) {
                    // no card on file yet: ask for one before choosing credit card billing
                    AddCreditCardFragment fragment = AddCreditCardFragment.newInstance();
                    Slide slide = new Slide();
                    fragment.setEnterTransition(slide);
                    fragment.setExitTransition(slide);
                    fragment.setOnAddCreditAddedListener(this);
                    // Replacing drops the options fragment. The AllowingStateLoss variant still
                    // runs if state was already saved.
                    getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, TAG_ADD_CREDIT_CARD).commitNowAllowingStateLoss();
                } else {
                    result = "pref_billing_type_cc";
                }
                break;
            case 1:
                result = "pref_billing_type_iap";
                break;
        }
        // This is written for every id, including the cases where result stays null (card entry
        // shown, or an unknown id).
        mPrefs.edit().putString("pref_billing_type", result).apply();
        // While card entry is showing, the activity stays open until onCreditCardAdded.
        if (result != null) {
            setResult(Activity.RESULT_OK);
            finishAfterTransition();
        }
    }

    @Override
    public void onCreditCardAdded() {
        // No billing type is stored on this path, only the OK result.
        setResult(Activity.RESULT_OK);
        finishAfterTransition();
    }
}
