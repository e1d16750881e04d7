/*
 * Lets Java code supply body interception through a callback while exposing the suspending onBody
 * expected by BodyInterceptor.
 */
package com.valsafen.android.api.network.http

import com.valsafen.android.api.util.JavaCallback
import com.valsafen.android.api.util.deferredToCallback
import kotlinx.coroutines.CompletableDeferred

interface JavaBodyInterceptor: BodyInterceptor {
    override suspend fun onBody(body: ByteArray): ByteArray? {
        val result = CompletableDeferred<ByteArray>()
        onBodyAsync(body, callback = deferredToCallback(result))
        // Suspends until the callback built from result completes it.
        return result.await()
    }

    fun onBodyAsync(body: ByteArray, callback: JavaCallback<ByteArray>)
}
