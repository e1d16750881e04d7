/*
 * Holds a received HTTP response whose body is a single-use byte flow. The body can be read whole
 * with getBody, streamed with getBodyAsFlow, or moved into a mutable InterceptableResponse by
 * toInterceptable. Each of these takes the flow, so only the first call succeeds and later ones
 * throw IllegalStateException.
 */
package com.valsafen.android.internal.http

import com.valsafen.android.api.network.http.HTTPRequest
import com.valsafen.android.api.network.http.HTTPResponse
import kotlinx.coroutines.flow.Flow
import java.net.URL

internal class HttpResponseImpl(override val request: HTTPRequest,
                                override val url: URL,
                                override val headers: Map<String, String>,
                                override val status: Int,
                                override val statusText: String?,
                                bodyFlow: Flow<ByteArray>): HTTPResponse {
    private var bodyFlow: Flow<ByteArray>? = bodyFlow

    suspend fun getBody(): ByteArray {
        return getBodyAsFlow().flowToByteArray()
    }

    // The body can only be consumed once.
    fun getBodyAsFlow(): Flow<ByteArray> {
        val flow = bodyFlow ?: throw IllegalStateException("Response body already consumed")
        bodyFlow = null
        return flow
    }

    /**
     * Copies the headers into a new mutable map, so edits on the interceptable copy leave this
     * response unchanged.
     */
    fun toInterceptable(): InterceptableResponse {
        return InterceptableResponse(
            request,
            url,
            headers.toMutableMap(),
            status,
            statusText,
            getBodyAsFlow(),
        )
    }

}
