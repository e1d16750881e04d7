package com.pelmetor.marina

import com.pelmetor.marina.models.CaptureResponse
import com.pelmetor.marina.models.ErrorData
import com.pelmetor.marina.models.Options
import com.pelmetor.marina.models.PierException
import com.pelmetor.marina.models.PierResponse
import com.pelmetor.marina.models.Remote
import com.pelmetor.marina.models.Request
import com.pelmetor.marina.models.Tunnel
import com.pelmetor.marina.util.isBlocked
import com.pelmetor.marina.util.lookup
import com.pelmetor.marina.util.platform
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import javax.net.ssl.SSLSocketFactory
import kotlin.concurrent.thread
import kotlinx.serialization.json.Json

/**
 * Module-wide flag, off by default; internal keeps it out of the public API.
 */
internal var logEnabled: Boolean = false

private const val friendlyUserMessage = "We are unable to establish a connection with your streaming service at this time"

/**
 * Sends the request to the pier at options.url and follows its answers: while one is not complete,
 * it opens the tunnel it names between the pier and the provider and relays bytes until the pier
 * closes it. A complete answer carries the capture or the pier's error.
 */
class Marina {
    fun verify(request: Request, options: Options): CaptureResponse {
        try {
            var response = post(request, options)
            while (!response.complete) {
                relay(response.tunnel ?: throw PierException(ErrorData(message = friendlyUserMessage)), options)
                response = post(request, options)
            }
            val capture = response.data?.let { Json.decodeFromJsonElement(CaptureResponse.serializer(), it) } ?: CaptureResponse()
            capture.error?.let { throw PierException(it) }
            return capture
        } catch (e: IOException) {
            throw PierException(ErrorData(message = friendlyUserMessage))
        }
    }

    private fun post(request: Request, options: Options): PierResponse {
        val connection = URL(options.url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = options.timeout.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            connection.readTimeout = connection.connectTimeout
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.setRequestProperty("X-Platform", platform())
            connection.outputStream.use { it.write(Json.encodeToString(Request.serializer(), request).toByteArray()) }
            val body = (if (connection.responseCode < 400) connection.inputStream else connection.errorStream)
                .bufferedReader().use { it.readText() }
            if (logEnabled) println("marina: ${connection.responseCode} $body")
            return Json.decodeFromString(PierResponse.serializer(), body)
        } finally {
            connection.disconnect()
        }
    }

    private fun relay(tunnel: Tunnel, options: Options) {
        val providerAddress = lookup(tunnel.provider.host)
        if (isBlocked(providerAddress)) {
            throw PierException(ErrorData(message = friendlyUserMessage))
        }
        open(tunnel.pier.host, tunnel.pier, options).use { pier ->
            open(providerAddress!!, tunnel.provider, options).use { provider ->
                pier.getOutputStream().write("${tunnel.pier.password ?: ""}\n".toByteArray())
                val back = thread { pipe(provider, pier) }
                pipe(pier, provider)
                provider.close()
                back.join()
            }
        }
    }

    private fun open(address: String, remote: Remote, options: Options): Socket {
        val socket = Socket()
        socket.connect(InetSocketAddress(address, remote.port), options.socketTimeout.toInt())
        socket.soTimeout = options.socketTimeout.toInt()
        if (!remote.tls) return socket
        return (SSLSocketFactory.getDefault() as SSLSocketFactory).createSocket(socket, remote.host, remote.port, true)
    }

    private fun pipe(from: Socket, to: Socket) {
        try {
            from.getInputStream().copyTo(to.getOutputStream())
        } catch (e: IOException) {
            // the other side closed the tunnel
        }
    }
}
