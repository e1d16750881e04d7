package com.valsafen.android.api.network.http

import java.net.URL

/**
 * Class which represents already created HTTP response.
 */
class CompleteHTTPResponse(
    override val request: HTTPRequest,
    override val url: URL,
    override val headers: Map<String, String>,
    override val status: Int,
    override val statusText: String?,
    val body: ByteArray
): HTTPResponse {
}
