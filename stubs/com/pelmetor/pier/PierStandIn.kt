// Stands in for the pier server that com.pelmetor.marina talks to (and for the streaming provider behind
// it): POST /verify answers with a tunnel to open, then with the capture it made through that tunnel;
// a request without authorization is refused. The provider is GET /provider/<offer id> on the same
// server, or the host:port the system property pier.provider names.
package com.pelmetor.pier

import com.pelmetor.marina.models.CaptureResponse
import com.pelmetor.marina.models.ErrorData
import com.pelmetor.marina.models.PierResponse
import com.pelmetor.marina.models.Remote
import com.pelmetor.marina.models.Request
import com.pelmetor.marina.models.Tunnel
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.DataInputStream
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread
import kotlinx.serialization.json.Json

class PierStandIn(private val host: String, port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(host, port), 0)
    private val tunnels = ServerSocket(0, 50, InetAddress.getByName(host))
    private val sessions = ConcurrentHashMap<String, Request>()
    private val captures = ConcurrentHashMap<String, CaptureResponse>()
    private val provider = System.getProperty("pier.provider")?.let {
        Remote(host = it.substringBeforeLast(':'), port = it.substringAfterLast(':').toInt())
    } ?: Remote(host = host, port = server.address.port)

    val url: String get() = "http://$host:${server.address.port}/verify"

    fun start(): PierStandIn {
        server.createContext("/verify") { verify(it) }
        server.createContext("/provider/") { exchange ->
            val offerId = exchange.requestURI.path.substringAfterLast('/').toIntOrNull()
            if (offerId == null) respond(exchange, 404, "{}")
            else respond(exchange, 200, """{"offer_id":$offerId,"entitled":true,"checked_at":${System.currentTimeMillis() / 1000}}""")
        }
        server.start()
        thread(isDaemon = true) {
            while (true) {
                val socket = try { tunnels.accept() } catch (e: IOException) { break }
                thread(isDaemon = true) { socket.use { capture(it) } }
            }
        }
        return this
    }

    fun stop() {
        server.stop(0)
        tunnels.close()
    }

    private fun key(request: Request) = "${request.profileId}/${request.offering.offerId}"

    private fun verify(exchange: HttpExchange) {
        val request = Json.decodeFromString(Request.serializer(), exchange.requestBody.readBytes().decodeToString())
        val capture = if (request.authorization.isNullOrBlank()) {
            CaptureResponse(offerId = request.offering.offerId, error = ErrorData(
                name = "Unauthorized", title = "Not signed in", message = "The request carries no authorization",
                recourse = "Sign in to the streaming service again"))
        } else captures.remove(key(request))
        val answer = if (capture != null) {
            PierResponse(true, Json.encodeToJsonElement(CaptureResponse.serializer(), capture))
        } else {
            val password = UUID.randomUUID().toString()
            sessions[password] = request
            PierResponse(tunnel = Tunnel(Remote(password, host, tunnels.localPort), provider))
        }
        respond(exchange, 200, Json.encodeToString(PierResponse.serializer(), answer))
    }

    /** Asks the provider for the offer through the tunnel, keeps what it answers, and closes the tunnel. */
    @Suppress("DEPRECATION")
    private fun capture(socket: Socket) {
        val input = DataInputStream(socket.getInputStream())
        val password = input.readLine()
        val request = sessions.remove(password) ?: return
        socket.getOutputStream().write(
            "GET /provider/${request.offering.offerId} HTTP/1.0\r\nHost: ${provider.host}\r\n\r\n".toByteArray())
        val status = input.readLine() ?: return
        var length = 0
        while (true) {
            val line = input.readLine()
            if (line.isNullOrEmpty()) break
            if (line.startsWith("Content-Length:", true)) length = line.substringAfter(':').trim().toInt()
        }
        val body = ByteArray(length).also { input.readFully(it) }.decodeToString()
        captures[key(request)] = if (status.split(' ').getOrNull(1) == "200") {
            CaptureResponse(password, request.offering.offerId, customData = Json.parseToJsonElement(body))
        } else {
            CaptureResponse(password, request.offering.offerId, ErrorData(name = "ProviderError", message = status))
        }
    }

    private fun respond(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
