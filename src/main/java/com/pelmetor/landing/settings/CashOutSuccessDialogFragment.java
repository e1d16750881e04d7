package com.pelmetor.landing.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.pelmetor.R;

/**
 * Tells the user the cash-out request was sent. OK only closes it.
 */
public class CashOutSuccessDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity(), getTheme())
                .setMessage(R.string.success)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
