/*
 * Collects a whole-number amount in a dialog and passes it to a registered listener. newInstance
 * stores an optional maximum in the arguments, onCreate reads it back, and onCreateView inflates
 * the bound layout that later callbacks use. The confirm button, editor actions and focus changes
 * all drive the keyboard. Confirm runs the checks in onClick, which calls the listener and
 * dismisses the dialog only for valid input.
 */
package com.pelmetor.playback;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelmetor.R;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.common.utils.UiUtils;
import com.pelmetor.databinding.FragmentEnterAmountBinding;

public class AmountEnterDialogFragment extends DialogFragment implements View.OnClickListener,
        TextView.OnEditorActionListener, View.OnFocusChangeListener {

    /**
     * Argument key for the maximum; the key is absent when no positive maximum was given.
     */
    public static final String MAX_AMOUNT = "max_amount";
    FragmentEnterAmountBinding mBinding;
    OnAmountEnteredListener mListener;
    /**
     * Zero means no upper limit is enforced.
     */
    int mMaxAmount = 0;

    public interface OnAmountEnteredListener {
        void onAmountEntered(int value);
    }

    public AmountEnterDialogFragment() {

    }

    public static AmountEnterDialogFragment newInstance(Integer maxAmount) {
        Bundle args = new Bundle();
        // A null, zero or negative maximum leaves the key unset, so onCreate falls back to 0.
        if (maxAmount != null && maxAmount > 0) {
            args.putInt(MAX_AMOUNT, maxAmount);
        }
        AmountEnterDialogFragment fragment = new AmountEnterDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMaxAmount = getArguments() != null ? getArguments().getInt(MAX_AMOUNT, 0) : 0;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Pan mode moves the window so the focused field stays visible when the on-screen keyboard
        // opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_enter_amount, container, false);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.confirmBtn.setOnClickListener(this);
        mBinding.amountEt.setOnEditorActionListener(this);
        mBinding.amountEt.setOnFocusChangeListener(this);
        UiUtils.showTvNativeKeyboard(mBinding.amountEt);
    }

    @Override
    public void onClick(View view) {
        // Without a listener, confirm does nothing and the dialog stays open. The checks run in
        // order: empty text, then text that is not an int, then the maximum. Example with a
        // maximum of 500: "600" fails the last check, while "250" reaches the listener as 250.
        if (mListener != null) {
            String count = mBinding.amountEt.getText().toString();
            if (count.length() == 0) {
                mBinding.amountEt.setError(getString(R.string.please_enter_tip));
                UiUtils.showTvNativeKeyboard(mBinding.amountEt);
            } else if (!fitsInt(count)) {
                // Non-numeric text lands here, and so does text outside the int range such as
                // "2147483648".
                mBinding.amountEt.setError(mMaxAmount > 0
                        ? getString(R.string.enter_tip_max, StringUtils.formatPrice(mMaxAmount))
                        : getString(R.string.please_enter_tip));
                UiUtils.showTvNativeKeyboard(mBinding.amountEt);
            } else if (mMaxAmount > 0 && Integer.parseInt(count) > mMaxAmount) {
                mBinding.amountEt.setError(getString(R.string.enter_tip_max, StringUtils.formatPrice(mMaxAmount)));
                UiUtils.showTvNativeKeyboard(mBinding.amountEt);
            } else {
                mListener.onAmountEntered(Integer.parseInt(count));
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        if (focus) {
            UiUtils.showTvNativeKeyboard(mBinding.amountEt);
        } else {
            UiUtils.hideKeyboard(mBinding.amountEt);
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Empty text reopens the keyboard instead of submitting. Returning true consumes every
        // editor action. A hardware Enter comes here on key down and again on key up; only key
        // down counts.
        if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        if (mBinding.amountEt.getText().length() > 0) {
            // onClick ignores its view argument, so passing the text view runs the same checks as
            // the button.
            onClick(textView);
            UiUtils.hideKeyboard(mBinding.amountEt);
        } else {
            UiUtils.showTvNativeKeyboard(mBinding.amountEt);
        }
        return true;
    }

    /**
     * The listener is kept only in this field and not in the arguments, so it must be set on each
     * instance.
     */
    public void setOnAmountEnteredListener(OnAmountEnteredListener listener) {
        mListener = listener;
    }

    /**
     * Returns true only if Integer.parseInt accepts the text, which rejects values outside the int
     * range.
     */
    private static boolean fitsInt(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
