/*
 * Lets the user choose between paying through the Google account or by credit card. Initial focus
 * comes from the stored billing type preference. Each bound handler calls dispatchListener with
 * USE_GOOGLE or USE_CREDIT, which notifies the registered listener and closes the dialog.
 */
package com.pelmetor.purchase;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.R;
import com.pelmetor.databinding.FragmentPaymentOptionsBinding;

public class PaymentOptionsFragment extends DialogFragment {

    /**
     * Option codes passed to onPaymentSelected.
     */
    public static final int USE_GOOGLE = 1;

    public static final int USE_CREDIT = 2;

    FragmentPaymentOptionsBinding mBinding;

    OnPaymentSelectedListener mListener;

    public static PaymentOptionsFragment newInstance() {
        return new PaymentOptionsFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Dims what lies behind the dialog to 80%.
        dialog.getWindow().setDimAmount(0.8f);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_options, container, false);
        mBinding.setHandler(this);
        SharedPreferences sp = getContext().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // A missing preference gives null, which does not equal the in-app value, so the credit
        // card button gets focus by default.
        String prefString = sp.getString("pref_billing_type", null);
        boolean iapPurchase = "pref_billing_type_iap".equals(prefString);

        if (iapPurchase) {
            mBinding.useGoogle.requestFocus();
        } else {
            mBinding.useCc.requestFocus();
        }

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        mBinding.unbind();
        mBinding = null;
        super.onDestroyView();
    }

    @SuppressWarnings("unused") // used by data binding
    public void useGoogleAccount() {
        dispatchListener(USE_GOOGLE);
    }

    @SuppressWarnings("unused") // used by data binding
    public void useCreditCard() {
        dispatchListener(USE_CREDIT);
    }

    /**
     * The listener is optional; without one the choice is dropped, but the dialog still closes.
     * dismissAllowingStateLoss also closes it after state has been saved.
     */
    public void dispatchListener(int option) {
        if (mListener != null) {
            mListener.onPaymentSelected(option);
        }
        dismissAllowingStateLoss();
    }

    public void setOnPaymentSelectedListener(OnPaymentSelectedListener listener) {
        mListener = listener;
    }

    public interface OnPaymentSelectedListener {
        void onPaymentSelected(int option);
    }
}
