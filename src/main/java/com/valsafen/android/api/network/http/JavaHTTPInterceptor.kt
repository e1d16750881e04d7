/*
 * Lets Java code implement request and response interception with callbacks, bridging each to the
 * suspending HTTPInterceptor methods through a local CompletableDeferred.
 */
package com.valsafen.android.api.network.http

import com.valsafen.android.api.util.JavaCallback
import com.valsafen.android.api.util.deferredToCallback
import kotlinx.coroutines.CompletableDeferred

interface JavaHTTPInterceptor: HTTPInterceptor {
    override suspend fun onRequest(request: InterceptableHTTPRequest) {
        val result = CompletableDeferred<Void>()
        onRequestAsync(request, callback = deferredToCallback(result))
        // The request step waits here until onRequestAsync completes the callback; the Void value
        // itself carries nothing.
        result.await()
    }

    fun onRequestAsync(request: InterceptableHTTPRequest, callback: JavaCallback<Void>)

    override suspend fun onResponse(response: InterceptableHTTPResponse) {
        val result = CompletableDeferred<Void>()
        onResponseAsync(response, callback = deferredToCallback(result))
        // The response step likewise waits until onResponseAsync completes its callback.
        result.await()
    }

    fun onResponseAsync(response: InterceptableHTTPResponse, callback: JavaCallback<Void>)
}
