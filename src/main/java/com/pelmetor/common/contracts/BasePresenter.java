package com.pelmetor.common.contracts;

import timber.log.Timber;

/**
 * Base level Presenter class that houses the binding method and the view
 *
 */
public abstract class BasePresenter<V> implements Presenter<V> {

    protected V view;

    /**
     * Binds view to presenter, everything using this presenter will
     * have access to the view to alter the ui
     *
     * @param view
     */
    @Override
    public void bindView(V view) {
        Timber.d("bindView()");

        this.view = view;
    }

    /**
     * Call when attached activity is destroyed, will unbind the view from the
     * presenter
     */
    @Override
    public void destroy() {
        Timber.d("destroy()");

        // Unbinding goes through bindView, so a subclass override of bindView also runs, with
        // null, on destroy.
        bindView(null);
    }
}
