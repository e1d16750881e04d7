/*
 * Wraps a CompletableDeferred in a JavaCallback, so Java code reporting success or failure
 * completes the deferred that coroutine code awaits.
 */
@file:JvmName("JavaInteropKt")

package com.valsafen.android.api.util

import kotlinx.coroutines.CompletableDeferred

@Suppress("unused")
fun <T> deferredToCallback(deferred: CompletableDeferred<T>): JavaCallback<T> {
    return object :JavaCallback<T> {
        override fun onSuccess(value: T) {
            // Only the first completion counts: once the deferred has finished, complete and
            // completeExceptionally return false and change nothing.
            deferred.complete(value)
        }

        override fun onError(exception: Throwable) {
            deferred.completeExceptionally(exception)
        }
    }
}
