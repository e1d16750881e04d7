/*
 * Exposes a React Native method that builds a request and options from JavaScript maps and runs
 * the verification on the IO dispatcher. It then settles the JavaScript promise with the JSON
 * result or an error. The maps are read on the calling thread; only verification, logging and
 * settling run inside the coroutine.
 */
package com.pelmetor.passthrough.module

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.pelmetor.marina.Marina
import com.pelmetor.marina.models.Offering
import com.pelmetor.marina.models.Options
import com.pelmetor.marina.models.PierException
import com.pelmetor.marina.models.Request
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class MarinaBridgeModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    private val marina: Marina = Marina()
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later calls can still
     * run; nothing in this class cancels the scope.
     */
    private val moduleScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @ReactMethod
    fun passthrough(request: ReadableMap, options: ReadableMap, promise: Promise) {
        // The !! on platform throws when the value is missing, before the coroutine starts, so
        // that failure escapes to the bridge instead of rejecting the promise.
        val req = Request(
            request.getString("authorization"),
            request.getInt("profileId"),
            request.getString("platform")!!,
            Offering(request.getInt("offerId"))
        )

        val opts = Options(
            options.getString("url")!!,
            options.getInt("timeout").toLong()
        )

        moduleScope.launch(Dispatchers.IO) {
            try {
                val verified = marina.verify(req, opts)
                LogInstrumentation.i("passthrough", Json.encodeToString(verified))

                // Resolves with a JSON string, so the JavaScript side must parse it to get an
                // object.
                promise.resolve(Json.encodeToString(verified))
            } catch (err: PierException) {
                LogInstrumentation.e("passthrough", err.stackTraceToString())
                // Pier errors reject with their errorData serialized to JSON as the message; any
                // other exception rejects with the exception itself.
                promise.reject(Json.encodeToString(err.errorData))
            } catch (err: Exception) {
                LogInstrumentation.e("passthrough", err.stackTraceToString())
                promise.reject(err)
            }
        }
    }

    override fun getName(): String {
        return NAME
    }

    companion object {
        const val NAME = "MarinaBridge"
    }
}
