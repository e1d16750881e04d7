/*
 * Shows a TV-style confirmation dialog as its own activity and sends the user's choice back as an
 * activity result. A calling fragment uses startForResult to pack the title, message and button
 * labels into one nested bundle. onCreate hands that bundle to a TVDialogFragment as its arguments
 * and registers itself as the fragment's listener. The positive choice returns RESULT_OK and the
 * negative one returns RESULT_CANCELED, and the activity then finishes.
 */
package com.pelmetor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.app.GuidedStepFragment;
import android.support.v4.app.Fragment;

import timber.log.Timber;

public class TVDialogActivity extends BaseActivity implements TVDialogFragment.DialogFragmentListener {

    /**
     * These keys must match the literal strings TVDialogFragment reads from its arguments.
     */
    public static final String TITLE = "title";
    public static final String MESSAGE = "message";
    public static final String POSITIVE_TEXT = "positive.text";
    public static final String NEGATIVE_TEXT = "negative.text";
    public static final String BUNDLE = "bundle";

    public static void startForResult(Fragment fragment, int requestCode, String title, String message, String positive, String negative) {
        Intent intent = new Intent(fragment.getActivity(), TVDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(MESSAGE, message);
        bundle.putString(POSITIVE_TEXT, positive);
        bundle.putString(NEGATIVE_TEXT, negative);
        intent.putExtra(BUNDLE, bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.TVDialogTheme);
        if (getIntent() != null) {
            TVDialogFragment fragment;
            // On a fresh start the fragment is created and added. After recreation the restored
            // fragment is looked up instead. The listener is set again in both cases because it is
            // a plain field on the fragment instance.
            if (savedInstanceState == null) {
                fragment = TVDialogFragment.getInstance(getIntent().getBundleExtra(BUNDLE));
                GuidedStepFragment.addAsRoot(this, fragment, android.R.id.content);
            } else {
                fragment = (TVDialogFragment) GuidedStepFragment.getCurrentGuidedStepFragment(getFragmentManager());
            }
            fragment.setDialogFragmentListener(this);
        }
    }

    @Override
    public void onPositiveClick() {
        Timber.d("onPositiveClick()");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onNegativeClick() {
        Timber.d("onNegativeClick()");
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
