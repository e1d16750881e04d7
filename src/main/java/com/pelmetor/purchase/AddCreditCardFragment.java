/*
 * Collects card details in a dialog, turns them into a Stripe token and registers that token with
 * the purchase backend. onCreate injects the repositories and builds the Stripe client and a
 * non-cancelable progress dialog; onCreateView wires the form, the card number formatter and the
 * month spinner. onSubmitClicked validates the card locally and asks Stripe for a token. On
 * success, submitToken sends the token id, then refreshes the user, and on the main thread
 * notifies the listener and leaves the screen. Errors from either stage are shown in errorTv.
 */
package com.pelmetor.purchase;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.exception.AuthenticationException;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.ErrorHandler;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.session.PurchaseRepository;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.databinding.FragmentAddCreditCardBinding;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class AddCreditCardFragment extends DialogFragment {

    public interface OnAddCreditAddedListener {
        void onCreditCardAdded();
    }

    FragmentAddCreditCardBinding mBinding;

    ProgressDialog mDialog;

    Subscription mSub;

    Stripe mStripe;

    OnAddCreditAddedListener mListener;

    @Inject PurchaseRepository purchaseRepo;

    @Inject UserRepository userRepo;

    public static AddCreditCardFragment newInstance() {
        return new AddCreditCardFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before submitToken uses purchaseRepo or userRepo.
        TvApp.getTvInstance().getComponent().inject(this);
        try {
            mStripe = new Stripe(getString(R.string.stripe_key));
        } catch (AuthenticationException e) {
            e.printStackTrace();
        }
        mDialog = new ProgressDialog(getContext());
        mDialog.setMessage(getString(R.string.loading));
        // Not cancelable, so the user cannot close it while a token or server request is running;
        // each result path dismisses it.
        mDialog.setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_credit_card, container, false);
        mBinding.setHandler(this);

        // The watcher inserts '*' separators as the user types; onSubmitClicked strips them before
        // building the Card.
        mBinding.cardNumber.addTextChangedListener(new CardNumberWatcher());

        MonthAdapter adapter = new MonthAdapter(getContext());
        mBinding.monthSpinner.setAdapter(adapter);

        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The binding is cleared first so the Stripe callbacks, which check mBinding for null, do
        // nothing afterwards; the subscription is cancelled so submitToken's observer does not
        // run.
        mBinding.unbind();
        mBinding = null;
        if (mSub != null) {
            mSub.unsubscribe();
            mSub = null;
        }
        super.onDestroy();
        mDialog.dismiss();
        mDialog = null;
    }

    @SuppressWarnings("unused") // used by data binding
    public void onSubmitClicked() {
        // The spinner position is used directly as the month. Position 0 is MonthAdapter's blank
        // hint row, so no choice gives month 0; positions 1 onward match the entries of the months
        // array.
        int month = mBinding.monthSpinner.getSelectedItemPosition();
        // Year stays 0 when the field is empty or not a number, e.g. "20a"; the expiry check then
        // reports the date error.
        int year = 0;
        if (mBinding.expYear.getText().length() > 0) {
            try {
                year = Integer.parseInt(mBinding.expYear.getText().toString());
            } catch (Exception ignored) {
            }
        }
        // Separators are dropped, e.g. "4242*4242*4242*4242" becomes "4242424242424242".
        Card card = new Card(mBinding.cardNumber.getText().toString().replace("*", ""), month, year, mBinding.ccv.getText().toString());
        card.setAddressZip(mBinding.zipCode.getText().toString());
        // set name
        StringBuilder builder = new StringBuilder();
        builder.append(mBinding.firstName.getText().toString());
        if (mBinding.lastName.getText().length() > 0) {
            // A space is added only when both parts exist; an empty first name with last name
            // "Lee" gives "Lee".
            if (builder.length() > 0) {
                builder.append(" ");
            }
            builder.append(mBinding.lastName.getText().toString());
        }
        card.setName(builder.toString());
        int errorId = 0;
        // If the card is valid, a token is requested and errorId stays 0, so the error line is
        // hidden below. Otherwise the first failing check picks the message, in the order number,
        // expiry, CVC, then a generic one.
        if (card.validateCard()) {
            mDialog.show();
            mStripe.createToken(card, new TokenCallback() {
                @Override
                public void onError(Exception error) {
                    Timber.e("onError %s", error);
                    // The callback can arrive after onDestroy; a null binding skips the UI work
                    // then.
                    if (mBinding != null) {
                        mDialog.dismiss();
                        mBinding.errorTv.setVisibility(View.VISIBLE);
                        mBinding.errorTv.setText(error.getLocalizedMessage());
                    }
                }

                @Override
                public void onSuccess(Token token) {
                    if (mBinding != null) {
                        submitToken(token);
                    }
                }
            });
        } else if (!card.validateNumber()) {
            errorId = R.string.error_card_number;
        } else if (!card.validateExpiryDate()) {
            errorId = R.string.error_exp_date;
        } else if (!card.validateCVC()) {
            errorId = R.string.error_ccv;
        } else {
            errorId = R.string.error_card_details;
        }
        if (errorId == 0) {
            mBinding.errorTv.setVisibility(View.GONE);
        } else {
            mBinding.errorTv.setVisibility(View.VISIBLE);
            mBinding.errorTv.setText(errorId);
        }
    }

    public void setOnAddCreditAddedListener(OnAddCreditAddedListener listener) {
        mListener = listener;
    }

    private void submitToken(Token token) {
        // The token is sent first, and updateUser starts only after that call emits. Both run on
        // the io scheduler and results arrive on the main thread. mSub is kept so onDestroy can
        // cancel the chain.
        mSub = purchaseRepo.sentStripeToken(token.getId())
                .flatMap(new Func1<Object, Observable<?>>() {
                    @Override
                    public Observable<?> call(Object o) {
                        return userRepo.updateUser();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        mDialog.dismiss();
                        if (mListener != null) {
                            mListener.onCreditCardAdded();
                        }

                        Toast.makeText(getContext(), R.string.card_creation_successful, Toast.LENGTH_LONG).show();
                        // Leaves this screen through the activity's back handling once the card is
                        // saved.
                        getActivity().onBackPressed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mDialog.dismiss();
                        // Converts a failure from either request into a user-facing message.
                        UserError userError = ErrorHandler.extractError(e);
                        mBinding.errorTv.setText(userError.message);
                        mBinding.errorTv.setVisibility(View.VISIBLE);
                    }
                });
    }
}
