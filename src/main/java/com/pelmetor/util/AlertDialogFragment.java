package com.pelmetor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.pelmetor.R;
import com.pelmetor.common.api.UserError;

/**
 * A dialog fragment used to show dialogs. Use the Builder to create instances
 *
 */
public class AlertDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * Bundle keys shared by Builder.buildFragment and onCreateDialog. Renaming a key on only one
     * side makes that value silently disappear from the dialog.
     */
    public static final String ALERT_DIALOG_TITLE    = "title";
    public static final String ALERT_DIALOG_MESSAGE  = "message";
    public static final String ALERT_DIALOG_POSITIVE = "positive";
    public static final String ALERT_DIALOG_NEGATIVE = "negative";
    public static final String ALERT_DIALOG_NEUTRAL  = "neutral";
    public static final String ALERT_DIALOG_RES_ID = "resId";

    private DialogInterface.OnClickListener mListener;

    /**
     * Sets the click listener to use when user click on one of the buttons
     * @param listener
     */
    public void setListener(DialogInterface.OnClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        Dialog dialog = null;
        if (args == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            Activity context = getActivity();
            // getTheme() makes the dialog follow any style set on the fragment through setStyle.
            AlertDialog.Builder builder = new AlertDialog.Builder(context, getTheme());
            CharSequence cs = args.getCharSequence(ALERT_DIALOG_TITLE);
            if (!TextUtils.isEmpty(cs)) {
                builder.setTitle(cs);
            }
            builder.setMessage(args.getCharSequence(ALERT_DIALOG_MESSAGE));
            cs = args.getCharSequence(ALERT_DIALOG_POSITIVE);
            if (!TextUtils.isEmpty(cs)) {
                // Buttons report to this fragment rather than to mListener directly, so onClick
                // can dismiss before forwarding.
                builder.setPositiveButton(cs, this);
            }
            cs = args.getCharSequence(ALERT_DIALOG_NEGATIVE);
            if (!TextUtils.isEmpty(cs)) {
                builder.setNegativeButton(cs, this);
            }
            cs = args.getCharSequence(ALERT_DIALOG_NEUTRAL);
            if (!TextUtils.isEmpty(cs)) {
                builder.setNeutralButton(cs, this);
            }
            // -1 means no list. getInt returns it when the key is absent, so a resource id equal
            // to -1 could never be shown.
            int resId = args.getInt(ALERT_DIALOG_RES_ID, -1);
            if (resId != -1) {
                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context,
                        resId, android.R.layout.simple_list_item_1);
                // List items also go through onClick, where which is the tapped item's index
                // rather than a button constant.
                builder.setAdapter(adapter, this);
            }
            dialog = builder.create();
        }
        return dialog;
    }

    /**
     * Dismisses first, then forwards the click. With no listener set, a click only closes the
     * dialog. The listener is a plain field and is not kept in the arguments, so a recreated
     * fragment has none until setListener is called again.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dismiss();
        if (mListener != null) {
            mListener.onClick(dialog, which);
        }
    }

    /**
     * Class used to build instances of dialog
     *
     */
    public static class Builder {

        /**
         * Fields left null end up as an absent title or button, because onCreateDialog skips empty
         * text.
         */
        CharSequence mTitle;
        CharSequence mMessage;
        CharSequence mPosBtn;
        CharSequence mNegBtn;
        CharSequence mNeutralBtn;

        private Context mContext;

        /**
         * Creates a new fragment Builder
         * @param context is used to resolve string ids
         */
        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * Sets the title for the dialog
         * @param title the string to set as title
         * @return The builder instance
         */
        public Builder withTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        /**
         * Sets the title for the dialog
         * @param resId the resource to read the string to be used
         * @return The builder instance
         */
        public Builder withTitle(@StringRes int resId) {
            this.mTitle = mContext.getString(resId);
            return this;
        }

        /**
         * Sets the dialog body
         * @param message the string to use as dialog's body
         * @return The builder instance
         */
        public Builder withMessage(CharSequence message) {
            this.mMessage = message;
            return this;
        }

        /**
         * Sets the dialog body
         * @param resId the resource id to read the string to be used as dialog's body
         * @return The builder instance
         */
        public Builder withMessage(@StringRes int resId) {
            this.mMessage = mContext.getString(resId);
            return this;
        }

        /**
         * Sets the positive button on the dialog
         * @param text the string to use for positive button
         * @return The builder instance
         */
        public Builder withPosBtn(CharSequence text) {
            this.mPosBtn = text;
            return this;
        }

        /**
         * Sets the positive button on the dialog
         * @param resId the resource to read the string to be used for positive button
         * @return The builder instance
         */
        public Builder withPosBtn(@StringRes int resId) {
            this.mPosBtn = mContext.getString(resId);
            return this;
        }

        /**
         * Sets the negative button on the dialog
         * @param text the string to use for negative button
         * @return The builder instance
         */
        public Builder withNegBtn(CharSequence text) {
            this.mNegBtn = text;
            return this;
        }

        /**
         * Sets the negative button on the dialog
         * @param resId the resource to read the string to be used for negative button
         * @return The builder instance
         */
        public Builder withNegBtn(@StringRes int resId) {
            this.mNegBtn = mContext.getString(resId);
            return this;
        }

        /**
         * Sets the neutral button on the dialog
         * @param text the string to use for the button
         * @return The builder instance
         */
        public Builder withNeutralBtn(CharSequence text) {
            this.mNeutralBtn = text;
            return this;
        }

        /**
         * Sets the neutral button on the dialog
         * @param resId the resource to read the string to be used for neutral button
         * @return The builder instance
         */
        public Builder withNeutralBtn(@StringRes int resId) {
            this.mNeutralBtn = mContext.getString(resId);
            return this;
        }

        /**
         * Sets the error to display on the dialog
         * @param userError the user error to use when creating the dialog
         * @return The builder instance
         */
        public Builder withUserError(UserError userError) {
            // Replaces any message and positive button set earlier, and later calls replace these
            // in turn. The title is left as it was.
            this.mMessage = userError.message;
            this.mPosBtn = mContext.getString(R.string.ok);
            return this;
        }

        /**
         * Builds the fragment dialog with provided information
         * @return the fragment instance
         */
        public AlertDialogFragment buildFragment() {
            // Values travel as arguments so they survive fragment recreation. Each call builds a
            // new fragment from the builder's current values, so one builder can produce several
            // fragments.
            Bundle args = new Bundle();
            args.putCharSequence(ALERT_DIALOG_TITLE, mTitle);
            args.putCharSequence(ALERT_DIALOG_MESSAGE, mMessage);
            args.putCharSequence(ALERT_DIALOG_POSITIVE, mPosBtn);
            args.putCharSequence(ALERT_DIALOG_NEGATIVE, mNegBtn);
            args.putCharSequence(ALERT_DIALOG_NEUTRAL, mNeutralBtn);
            AlertDialogFragment dialogFragment = new AlertDialogFragment();
            dialogFragment.setArguments(args);
            return dialogFragment;
        }
    }

}
