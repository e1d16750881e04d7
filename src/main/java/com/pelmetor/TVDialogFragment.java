/*
 * Builds a leanback guided-step screen that shows a title and a message with up to two buttons,
 * and passes the pressed button to a listener. getInstance stores the caller's bundle as the
 * fragment's arguments. onCreateGuidance reads the title and message from it, and onCreateActions
 * reads the two button labels. A click is matched by action id to the listener's positive or
 * negative callback, and the host activity is then finished.
 */
package com.pelmetor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v17.leanback.app.GuidedStepFragment;
import android.support.v17.leanback.widget.GuidanceStylist;
import android.support.v17.leanback.widget.GuidedAction;
import android.text.TextUtils;

import java.util.List;

import timber.log.Timber;

public class TVDialogFragment extends GuidedStepFragment {

    /**
     * These ids are given to the two actions and matched again in onGuidedActionClicked.
     */
    private static final int ACTION_ID_POSITIVE = 1;
    private static final int ACTION_ID_NEGATIVE = 2;

    public interface DialogFragmentListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * The host sets this after creation. While it is null, clicks do nothing and do not finish the
     * activity.
     */
    private DialogFragmentListener listener;

    public static TVDialogFragment getInstance(Bundle dataBundle) {
        TVDialogFragment tvDialogFragment = new TVDialogFragment();
        tvDialogFragment.setArguments(dataBundle);
        return tvDialogFragment;
    }

    @Override
    @NonNull
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        String title = "";
        String desc = "";
        // Without arguments the guidance uses empty strings. With arguments, a missing key gives
        // null.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            desc = getArguments().getString("message");
        }
        return new GuidanceStylist.Guidance(title, desc, "", null);
    }

    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
        String positive = "";
        String negative = "";
        if (getArguments() != null) {
            positive = getArguments().getString("positive.text");
            negative = getArguments().getString("negative.text");
            Timber.d("positive: %s", positive);
            Timber.d("negative: %s", negative);
        }
        // A button is added only when its label is non-empty, so a null or empty negative label
        // gives a one-button dialog.
        if (!TextUtils.isEmpty(positive)) {
            GuidedAction.Builder positiveActionBuilder = new GuidedAction.Builder();
            positiveActionBuilder
                    .id(ACTION_ID_POSITIVE)
                    .title(positive);
            actions.add(positiveActionBuilder.build());
        }
        if (!TextUtils.isEmpty(negative)) {
            GuidedAction.Builder negativeActionBuilder = new GuidedAction.Builder();
            negativeActionBuilder
                    .id(ACTION_ID_NEGATIVE)
                    .title(negative);
            actions.add(negativeActionBuilder.build());
        }
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        if (listener != null) {
            switch ((int)action.getId()) {
                case ACTION_ID_POSITIVE:
                    listener.onPositiveClick();
                    break;
                case ACTION_ID_NEGATIVE:
                    listener.onNegativeClick();
                    break;
            }
            // When a listener is set, any click finishes the host, including an action id that
            // matches neither case.
            getActivity().finish();
        }
    }

    public void setDialogFragmentListener(DialogFragmentListener listener) {
        this.listener = listener;
    }
}
