/*
 * Carries a request that interceptors may edit before it is sent. Every property setter and
 * respondWith go through checkNotLocked, so changes are allowed only until finish runs. finish
 * locks the object and copies the final values into the given UrlHttpRequest. That includes any
 * response set by respondWith. finish may be called only once.
 */
package com.valsafen.android.internal.http

import com.valsafen.android.api.network.http.CompleteHTTPResponse
import com.valsafen.android.api.network.http.InterceptableHTTPRequest
import com.valsafen.android.api.network.http.RequestMediaType
import com.valsafen.android.api.network.http.RequestSubType
import com.valsafen.android.api.network.http.RequestType
import com.valsafen.android.api.network.http.ResponseType
import java.net.URL

internal class InterceptableRequestImpl(
    method: String,
    url: URL,
    headers: Map<String, String>,
    body: ByteArray? = null,
    override val type: RequestType = RequestType.UNKNOWN,
    override val subType: RequestSubType = RequestSubType.UNKNOWN,
    override val mediaType: RequestMediaType = RequestMediaType.UNKNOWN,
    override val responseType: ResponseType = ResponseType.UNKNOWN,
    connectTimeout: Int = 30000,
    readTimeout: Int = 30000,
): InterceptableHTTPRequest {
    /**
     * Each setter below checks the lock first, so an assignment after finish throws and keeps the
     * old value.
     */
    override var method = method
        set(value) {
            checkNotLocked()
            field = value
        }
    override var url = url
        set(value) {
            checkNotLocked()
            field = value
        }
    override var headers = headers
        set(value) {
            checkNotLocked()
            field = value
        }
    override var body = body
        set(value) {
            checkNotLocked()
            field = value
        }
    override var connectTimeout = connectTimeout
        set(value) {
            checkNotLocked()
            field = value
        }
    override var readTimeout = readTimeout
        set(value) {
            checkNotLocked()
            field = value
        }

    // Set once the interceptor has returned; further modifications are rejected.
    private var locked = false
    fun checkNotLocked(){
        if( locked) throw IllegalStateException("Cannot modify request after request interceptor has returned")
    }

    /**
     * Null unless respondWith was called; it is passed unchanged to UrlHttpRequest.update.
     */
    private var response: CompleteHTTPResponse? = null
    internal fun finish(request: UrlHttpRequest) {
        // A second finish call throws here, before the values are copied again.
        if (locked) throw IllegalStateException("Request has already been consumed")
        locked = true
        request.update(method, url, headers, body, response, connectTimeout, readTimeout)
    }

    override fun respondWith(response: CompleteHTTPResponse) {
        checkNotLocked()
        this.response = response
    }


}
