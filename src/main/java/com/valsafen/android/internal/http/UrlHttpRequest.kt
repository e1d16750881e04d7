/*
 * Sends one HTTP or HTTPS request through HttpURLConnection on the IO dispatcher and returns a
 * response whose body arrives as a flow. open() runs send() once in an async job. send() first
 * runs any request interceptors. It then returns a response preset by update(), or it opens a
 * connection, writes the body, follows up to two 307 redirects and wraps the stream. Response
 * interceptors run last. A background reader copies the body into a mutex-guarded buffer, and a
 * conflated channel wakes the collecting flow; the connection field is shared by every step and is
 * disconnected on failure or when reading ends.
 */
package com.valsafen.android.internal.http

import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import com.valsafen.android.api.network.http.CompleteHTTPResponse
import com.valsafen.android.api.network.http.HTTPInterceptor
import com.valsafen.android.api.network.http.HTTPRequest
import com.valsafen.android.api.network.http.RequestMediaType
import com.valsafen.android.api.network.http.RequestSubType
import com.valsafen.android.api.network.http.RequestType
import com.valsafen.android.api.network.http.ResponseType
import com.valsafen.android.internal.log.TheoLogger

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

import javax.net.ssl.HttpsURLConnection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Timeouts default to 30000 ms for both connect and read. A null or empty interceptors list skips
 * both interception passes in send().
 */
class UrlHttpRequest @JvmOverloads constructor(
    override var method: String,
    override var url: URL,
    override var headers: Map<String, String>,
    override var body: ByteArray? = null,
    override val type: RequestType = RequestType.UNKNOWN,
    override val subType: RequestSubType = RequestSubType.UNKNOWN,
    override val mediaType: RequestMediaType = RequestMediaType.UNKNOWN,
    override val responseType: ResponseType = ResponseType.UNKNOWN,
    override var connectTimeout: Int = 30000,
    override var readTimeout: Int = 30000,
    private val interceptors: ArrayList<HTTPInterceptor>? = null
) : HTTPRequest {

    /**
     * Hosts both the send job and every body reader job; close() cancels only the send job, so
     * readers started here are not stopped by it.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * Assigned inside openConnection just before connect(), then read by handleRedirect and
     * disconnected by the failure paths and the body reader.
     */
    internal var connection: HttpURLConnection? = null
        private set

    /**
     * When set by update(), send() returns this instead of opening a connection.
     */
    private var response: HttpResponseImpl? = null
    private var deferred: Deferred<HttpResponseImpl>? = null
    /**
     * Counts 307 hops already followed; handleRedirect stops following after two.
     */
    private var numberOfRedirections = 0

    fun isHttp(): Boolean {
        return "http".equals(url.protocol, ignoreCase = true)
    }

    fun isHttps(): Boolean {
        return "https".equals(url.protocol, ignoreCase = true)
    }

    /**
     * Only one call is allowed: deferred is never cleared, so a second call throws even after the
     * first finished. The job is stored before await so close() can cancel it meanwhile.
     */
    suspend fun open(): HttpResponseImpl {
        if (deferred != null) {
            throw IllegalStateException("Request is already opened")
        }

        return ioScope.async {
            send()
        }.also { deferred = it }.await()
    }

    fun close() {
        deferred?.cancel()
    }

    /**
     * Updates the fields of this request and its response.
     *
     * This method should be used with care, since it updates the fields of this request in-place.
     * Only use this method if you are sure that the fields of this request may be updated.
     */
    fun update(
        method : String,
        url: URL,
        headers: Map<String, String>,
        body: ByteArray? = null,
        response: CompleteHTTPResponse? = null,
        connectTimeout: Int,
        readTimeout: Int
    ) {
        this.method = method
        this.url = url
        this.headers = headers
        this.body = body
        this.connectTimeout = connectTimeout
        this.readTimeout = readTimeout
        // Rebuilds the given response with its body wrapped in a one-item flow, so send() can hand
        // it out with no network call.
        this.response = response?.let {
            HttpResponseImpl (
                request = it.request,
                url = it.url,
                headers = it.headers,
                status = it.status,
                statusText = it.statusText,
                bodyFlow = flowOf(it.body)
            )
        }
    }


    private suspend fun send(): HttpResponseImpl {
        // Pre-processing
        if (!interceptors.isNullOrEmpty()) {
            // All onRequest calls run in list order on one shared copy of the fields, then finish
            // receives this request; the log below prints the fields after that step.
            val interceptableRequestImpl = createInterceptableRequest()
            interceptors.forEach { it.onRequest(interceptableRequestImpl) }
            interceptableRequestImpl.finish(this@UrlHttpRequest)

            TheoLogger.logVerbose(
                "THEO_HTTP",
                "Opening [${method}] connection to [${url}]" +
                    " - headers: ${headers}"
            )
        }

        // Open connection
        val response = this.response ?: readResponse(openConnection())

        // Post-processing
        if (interceptors.isNullOrEmpty()) {
            return response
        }

        try {
            // If an interceptor throws, the open connection is disconnected before the exception
            // is rethrown.
            val interceptableResponse = response.toInterceptable()
            interceptors.forEach { it.onResponse(interceptableResponse) }
            return interceptableResponse.finish()
        } catch (e: Exception) {
            connection?.disconnect()
            throw e
        }
    }

    private fun createInterceptableRequest(): InterceptableRequestImpl {
        return InterceptableRequestImpl(
            method, url, headers, body, type, subType, mediaType, responseType,
            connectTimeout, readTimeout
        )
    }

    private fun prepareConnection(connection: URLConnection): HttpURLConnection {
        val httpConnection = connection as HttpURLConnection
        when {
            isHttps() -> {
                val httpsConnection = httpConnection as HttpsURLConnection
                // A shared TLS config, when one exists, replaces the socket factory; otherwise the
                // connection keeps its default factory.
                val tlsConfig = TlsConfig.getSharedInstance(null)
                if (tlsConfig != null) {
                    httpsConnection.sslSocketFactory = tlsConfig.getSocketFactory()
                }

                // Sets the platform default hostname verifier on every HTTPS connection.
                httpsConnection.hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

                return httpsConnection
            }

            isHttp() -> {
                return httpConnection
            }

            else -> {
                throw IllegalArgumentException(
                    "Unsupported protocol [${url.protocol}], Only Http(s) is supported."
                )
            }
        }
    }

    private suspend fun openConnection(): HttpURLConnection {
        return try {
            // runInterruptible lets cancelling open()'s job interrupt the blocking connect.
            runInterruptible {
                // The raw connection passes through the New Relic instrumentation wrapper before
                // it is configured.
                val connection = prepareConnection(URLConnectionInstrumentation.openConnection(url.openConnection()))
                connection.requestMethod = method
                connection.useCaches = true

                connection.connectTimeout = connectTimeout
                connection.readTimeout = readTimeout

                connection.instanceFollowRedirects = true

                for (header in headers) {
                    connection.addRequestProperty(header.key, header.value)
                }

                // Output is enabled only for POST or PUT with a body, which matches the write in
                // readResponse.
                if ((method == "POST" || method == "PUT") && body != null) {
                    connection.doOutput = true
                }

                // Stored before connect() so the catch below can disconnect it if connect throws.
                this.connection = connection
                connection.connect()

                connection
            }
        } catch (e: Exception) {
            connection?.disconnect()
            throw e
        }
    }

    private suspend fun readResponse(connection: HttpURLConnection): HttpResponseImpl {
        // Write the body
        if (method == "POST" || method == "PUT") {
            body?.let {
                connection.outputStream.write(it)
            }
        }

        // Several values under one header are joined with commas; for example, two Set-Cookie
        // values a and b become "a,b".
        val flattenedHeadersFromConnection = flattenHeaders(connection.headerFields)

        val redirect = handleRedirect(flattenedHeadersFromConnection)
        if (redirect != null) {
            return redirect
        }

        // For error statuses such as 404, errorStream is non-null and supplies the body; otherwise
        // the body comes from inputStream.
        return HttpResponseImpl(
            request = this,
            url = connection.url,
            headers = flattenedHeadersFromConnection,
            status = connection.responseCode,
            statusText = connection.responseMessage,
            body = bodyFlow(connection.errorStream ?: connection.inputStream)
        )
    }

    private suspend fun handleRedirect(headersFromConnection: Map<String, String>): HttpResponseImpl? {
        val responseCode = connection!!.responseCode
        // Example: the first 307 raises the count to 1 and the second to 2, and a third 307 is
        // returned as an ordinary response. A 307 with no Location header is also returned as is.
        if (responseCode == 307 && numberOfRedirections < 2) {
            val location = headersFromConnection["Location"]
                ?: return null
            TheoLogger.logVerbose(
                "THEO_HTTP",
                "Received status code [$responseCode], with redirection URL to [${location}]"
            )
            numberOfRedirections++
            connection?.disconnect()
            // Location is resolved against the current url, so a relative path such as /next keeps
            // the scheme and host.
            url = URL(url, location)
            // The recursive call reopens the connection with the same method, headers and body,
            // and its result replaces this response.
            return readResponse(openConnection())
        } else {
            return null
        }
    }

    private fun flattenHeaders(headersFromConnection: Map<String, List<String>>): Map<String, String> {
        // HttpURLConnection lists the status line under a null key, and HashMap accepts that key.
        val headers: MutableMap<String, String> = HashMap()
        for (keyValue in headersFromConnection.entries) {
            val value = StringBuilder()
            for (stringValue in keyValue.value) {
                if (value.isNotEmpty()) {
                    value.append(',')
                }
                value.append(stringValue)
            }
            headers[keyValue.key] = value.toString()
        }
        return headers
    }

    private fun bodyFlow(stream: InputStream): Flow<ByteArray> {
        // Holds bytes that have been read but not yet emitted; the mutex stops the reader and the
        // collector from touching it at the same time.
        val output = ByteArrayOutputStream()
        val outputLock = Mutex()
        // Conflated, so many wake-ups collapse into one pending signal, which is enough because
        // the collector drains the whole buffer on each pass.
        val readerChannel = Channel<Unit>(Channel.CONFLATED)

        // Reading starts at once, before anyone collects, so the body builds up in memory until
        // the flow is collected.
        val job = ioScope.launch {
            try {
                stream.use {
                    val buffer = ByteArray(65536)
                    var count = stream.read(buffer)
                    // isActive lets job.cancel() from the flow stop reading between chunks; a read
                    // of -1 ends the loop.
                    while (isActive && count >= 0) {
                        outputLock.withLock {
                            output.write(buffer, 0, count)
                        }
                        readerChannel.trySend(Unit)
                        count = stream.read(buffer)
                    }
                    // A normal close makes receive throw ClosedReceiveChannelException, which ends
                    // the flow.
                    readerChannel.close()
                }
            } catch (exception : Exception) {
                // Closing with the cause makes the collector's receive rethrow this exception.
                readerChannel.close(exception)
            } finally {
                // Disconnects whichever connection is current, whether reading ended, failed or
                // was cancelled.
                connection?.disconnect()
            }
        }

        // Each pass takes and clears every buffered byte and waits on the channel only when
        // nothing is pending. Because the buffer is checked before receive, the bytes that remain
        // are emitted before the close is seen.
        return flow {
            try {
                while (true) {
                    val buffer = outputLock.withLock {
                        output.toByteArray().also {
                            output.reset()
                        }
                    }
                    if (buffer.isNotEmpty()) {
                        emit(buffer)
                    } else {
                        readerChannel.receive()
                    }
                }
            } catch (e: ClosedReceiveChannelException) {
                // The reader closed the channel normally, which ends the body
            } finally {
                // Stops the reader when collection ends early or fails.
                job.cancel()
            }
        }
    }
}
