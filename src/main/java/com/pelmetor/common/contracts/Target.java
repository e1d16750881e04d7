/*
 * Load target whose slug and subscription WorksFilterPresenter sets, with callbacks fired around a
 * filter load.
 */
package com.pelmetor.common.contracts;

import com.pelmetor.common.api.models.FilterHolder;

import rx.Subscription;

public abstract class Target {
    protected String slug;
    protected Subscription sub;

    public abstract void onPreLoad();
    public abstract void onPostLoad(FilterHolder holder);
}
