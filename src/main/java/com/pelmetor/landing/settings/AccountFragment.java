/*
 * Shows the stored user's name, email, phone and payment method on an account settings screen, and
 * opens editors for them. populateFields reads the user from AppStorage and the billing type from
 * private shared preferences. It runs when the view is created, each time AppStorage emits a user,
 * and when the payment selection activity returns. The binding's handler is this fragment, so the
 * layout can call onPaymentClicked and showFieldUpdateDialog. The first opens
 * PaymentSelectActivity for a result; the second opens AccountUpdateDialogFragment.
 */
package com.pelmetor.landing.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.BaseFragment;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.models.User;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.databinding.FragmentAccountBinding;
import com.pelmetor.purchase.PaymentSelectActivity;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AccountFragment extends BaseFragment {
    /**
     * Tag under which the edit dialog is added to the fragment manager.
     */
    public static final String ACCOUNT_FIELD_UPDATE = "accountUpdate";
    /**
     * Request code that onActivityResult matches to refresh the fields after payment selection.
     */
    public static final int CODE_SELECT_PAYMENT = 27;
    FragmentAccountBinding mBinding;
    Subscription mUserSub;
    @Inject AppStorage appStorage;
    SharedPreferences mPrefs;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TvApp.getTvInstance().getComponent().inject(this);
        Context c = getContext();
        // Opens the preference file named by preference_file_key, which populateFields reads for
        // pref_billing_type.
        mPrefs = c.getSharedPreferences(c.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_account, container, false);
        mBinding.setHandler(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Subscribe to changes of the user
        mUserSub = appStorage.observeUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<User>() {
                    @Override
                    public void onNext(User user) {
                        // Ignores the emitted user and reads it again through appStorage.getUser,
                        // so every refresh takes the same path.
                        populateFields();
                    }
                });

        // Fills the fields right away, without depending on whether observeUser emits on
        // subscription.
        populateFields();
    }

    @Override
    public void onDestroyView() {
        // mUserSub is set to null here, so after a normal view teardown the same check in
        // onDestroy finds nothing to unsubscribe.
        if (mUserSub != null) {
            mUserSub.unsubscribe();
            mUserSub = null;
        }
        // mBinding is null from here on, so populateFields must not run after this point.
        mBinding.unbind();
        mBinding = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The user subscription lives from onViewCreated until onDestroyView, the same span as the
        // view.
        if (mUserSub != null) {
            mUserSub.unsubscribe();
            mUserSub = null;
        }
        super.onDestroy();
    }

    private void populateFields() {
        // populate the user name, email and phone
        User u = appStorage.getUser();
        // With no stored user, the three text fields are cleared and the payment text is left as
        // it was.
        if (u != null) {
            // concatenate first and last name to display on same line
            StringBuilder name = new StringBuilder();
            // Example: first X with an empty last name gives X. An empty first name with last Y
            // gives Y, with no leading space. Both give X Y.
            if (!StringUtils.isEmpty(u.getFirstName())) {
                name.append(u.getFirstName());
            }
            if (!StringUtils.isEmpty(u.getLastName())) {
                if (name.length() > 0) {
                    name.append(" ");
                }
                name.append(u.getLastName());
            }
            mBinding.name.setText(name.toString());

            mBinding.email.setText(u.getEmail());

            mBinding.phone.setText(u.getPhone());

            // A stored pref_billing_type wins. With none stored, the default is
            // pref_billing_type_cc when the user has a Stripe customer id, and null otherwise.
            String billingType = mPrefs.getString("pref_billing_type",
                    StringUtils.isEmpty(u.getStripeCustomerId()) ?
                            null : "pref_billing_type_cc");
            // A null or empty type shows the generic payment_method label.
            if (StringUtils.isEmpty(billingType)) {
                mBinding.payment.setText(R.string.payment_method);
            } else {
                // Only the two known values set a label. Any other stored string leaves the
                // payment text unchanged.
                switch (billingType) {
                    case "pref_billing_type_cc":
                        mBinding.payment.setText(R.string.stripe_credit_card);
                        break;
                    case "pref_billing_type_iap":
                        mBinding.payment.setText(R.string.google_play);
                        break;
                }
            }
        } else {
            mBinding.name.setText("");
            mBinding.email.setText("");
            mBinding.phone.setText("");
        }
    }

    public void onPaymentClicked() {
        // The result returns to onActivityResult with CODE_SELECT_PAYMENT.
        startActivityForResult(new Intent(getContext(), PaymentSelectActivity.class),
                CODE_SELECT_PAYMENT);
    }

    public void showFieldUpdateDialog(int type) {
        AccountUpdateDialogFragment dialog = AccountUpdateDialogFragment.newInstance(type);
        // commitNowAllowingStateLoss adds the dialog at once. It does not throw if the state has
        // already been saved.
        getFragmentManager().beginTransaction()
                .add(dialog, ACCOUNT_FIELD_UPDATE)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so the fields refresh after any return from payment
        // selection, including a cancel.
        switch (requestCode) {
            case CODE_SELECT_PAYMENT: {
                // refresh after selecting a new payment option
                populateFields();
                break;
            }
        }
    }
}
