/*
 * Settings screen with a single button that opens `CashOutDialogFragment` through the activity's
 * fragment manager. It holds the tags under which the confirmation dialog and its success
 * follow-up are added.
 */
package com.pelmetor.landing.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.BaseFragment;
import com.pelmetor.R;

public class CashOutFragment extends BaseFragment implements View.OnClickListener {
    View mCashOutBtn;

    /**
     * Tag for the confirmation dialog; `CashOutDialogFragment` uses `CASH_OUT_DIALOG_SUCCESS` when
     * it adds the success dialog.
     */
    public static final String CASH_OUT_DIALOG = "cashOutDialog";
    public static final String CASH_OUT_DIALOG_SUCCESS = "cashOutDialogSuccess";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting_cash_out, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mCashOutBtn = view.findViewById(R.id.cash_out_btn);

        mCashOutBtn.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        // The listener is cleared before the reference is dropped, so the view no longer points
        // back at this fragment.
        mCashOutBtn.setOnClickListener(null);
        mCashOutBtn = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // `commitNowAllowingStateLoss` adds the dialog synchronously and does not throw if the
        // activity has already saved its state.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(new CashOutDialogFragment(), CASH_OUT_DIALOG)
                .commitNowAllowingStateLoss();
    }
}
