/*
 * Base activity that logs each lifecycle step under the subclass's simple name and wraps the base
 * context for Calligraphy font handling. It opens SearchActivity on a search request. onKeyDown
 * can drop or block key presses: subclasses set a minimum gap between handled presses with
 * setKeyDelay, or turn key handling off with setKeyHandleEnabled.
 */
package com.pelmetor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.pelmetor.search.SearchActivity;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends FragmentActivity {
    public static final int DEFAULT_DELAY = 50;
    /**
     * Taken from the runtime class, so the logs name the concrete subclass.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Time of the last key-down passed on to the default handling, in milliseconds.
     */
    private long mLastKeyDownTime = 0;
    private long mKeyDelay = 0;
    private boolean mKeyHandleDisabled = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("%s - onCreate()", TAG);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Timber.d("%s - onStart()", TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("%s - onResume()", TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Timber.d("%s - onPause()", TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.d("%s - onStop()", TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Timber.d("%s - onDestroy()", TAG);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void setKeyDelay(long delay) {
        mKeyDelay = delay;
    }

    public void setKeyHandleEnabled(boolean enabled) {
        mKeyHandleDisabled = !enabled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While disabled, every key-down is reported as consumed and never reaches the default
        // handling.
        if (mKeyHandleDisabled) {
            return true;
        }

        final boolean result;
        // A delay of 0, the initial value, turns throttling off.
        if (mKeyDelay == 0) {
            result = super.onKeyDown(keyCode, event);
        }

        else {
            long now = System.currentTimeMillis();
            // Example with a delay of 50: a press at 1000 ms is handled, one at 1030 is swallowed,
            // one at 1060 is handled; swallowed presses don't move the reference time.
            if (now - mLastKeyDownTime < mKeyDelay) {
                result = true;
            }
            else {
                result = super.onKeyDown(keyCode, event);
                mLastKeyDownTime = now;
            }
        }

        return result;
    }

    @Override
    public boolean onSearchRequested() {
        startActivity(new Intent(this, SearchActivity.class));
        return true;
    }

}
