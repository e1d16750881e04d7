package com.pelmetor.common.api;

import rx.Observer;

import timber.log.Timber;

/**
 * An Observer rather than a Subscriber, so one instance can be subscribed again and again.
 */
public class BaseObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e, "BaseObserver onError");
    }

    @Override
    public void onNext(T t) {
    }
}
