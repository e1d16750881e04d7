package com.pelmetor.common.contracts;

/**
 * Basis of all presenters to bind a view and unbind the view when needed
 *
 */
public interface Presenter<V> {
    /**
     * Implementations may receive null here; BasePresenter unbinds that way.
     */
    void bindView(V view);

    void destroy();
}
