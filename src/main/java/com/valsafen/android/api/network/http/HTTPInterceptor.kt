package com.valsafen.android.api.network.http

/**
 * Interface which represents object that is capable of intercepting all HTTP requests and responses.
 */
interface HTTPInterceptor {
    /**
     * Method that is called before a request can be sent.
     * Implementing the method is optional.
     *
     * @param request - Requests fields can be changed - except for its headers (for that use [HTTPRequest.headers]) or its URL (for that use [HTTPRequest.url]).
     */
    suspend fun onRequest(request: InterceptableHTTPRequest){}

    /**
     * Method that is called as soon as the (HTTP) response is available and
     * the (HTTP) body was sent. Can be used to change response details before
     * further processing of the response occurs.
     * Implementing the method is optional.
     *
     * @param response - Response fields can be changed. Changing status or statusText will fake-change the result,
     * but when the request has completed with error (status>=400), then the request is errored and becomes a "Failure".
     */
    suspend fun onResponse(response: InterceptableHTTPResponse){}
}
