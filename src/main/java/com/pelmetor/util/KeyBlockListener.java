/*
 * Turns off the activity's key handling while a transition runs. Handling comes back on when the
 * transition ends or is cancelled; pause and resume leave it as is.
 */
package com.pelmetor.util;

import android.transition.Transition;

import com.pelmetor.BaseActivity;

public class KeyBlockListener implements Transition.TransitionListener {
    public BaseActivity mActivity;

    public KeyBlockListener(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        mActivity.setKeyHandleEnabled(false);
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        mActivity.setKeyHandleEnabled(true);
    }

    @Override
    public void onTransitionCancel(Transition transition) {
        // Cancel must also re-enable keys, or an interrupted transition would leave them blocked.
        mActivity.setKeyHandleEnabled(true);
    }

    @Override
    public void onTransitionPause(Transition transition) {

    }

    @Override
    public void onTransitionResume(Transition transition) {

    }
}
