/*
 * Base fragment that logs each lifecycle callback under the runtime subclass's name and tracks
 * whether it is started and resumed. The flags are set after the superclass call in onStart and
 * onResume and cleared in onStop and onPause. isStart and isResume report the state between those
 * pairs of callbacks.
 */
package com.pelmetor;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import timber.log.Timber;

public abstract class BaseFragment extends Fragment {
    /**
     * Read from the runtime class, so the logs show the concrete subclass.
     */
    private final String REAL_CLASS_TAG = this.getClass().getSimpleName();
    private boolean isResumed = false;
    private boolean isStarted = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Timber.d("%s : onAttach()", REAL_CLASS_TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("%s : onCreate()", REAL_CLASS_TAG);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("%s : onViewCreated()", REAL_CLASS_TAG);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Timber.d("%s : onActivityCreated()", REAL_CLASS_TAG);
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d("%s: onStart()", REAL_CLASS_TAG);
        isStarted = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("%s : onResume()", REAL_CLASS_TAG);
        isResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("%s : onPause()", REAL_CLASS_TAG);
        isResumed = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.d("%s : onStop()", REAL_CLASS_TAG);
        isStarted = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("%s : onDestroyView()", REAL_CLASS_TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("%s : onDestroy()", REAL_CLASS_TAG);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Timber.d("%s : onDetach()", REAL_CLASS_TAG);
    }

    /**
     * True from the end of onResume until onPause; the flag starts false.
     */
    public boolean isResume() {
        return isResumed;
    }

    /**
     * True from the end of onStart until onStop.
     */
    public boolean isStart() {
        return isStarted;
    }
}
