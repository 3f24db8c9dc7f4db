// Stand-in for the vendor's device panel, the licence server, which cannot be had here: a small HTTP server on this
// machine (the JDK's com.sun.net.httpserver) that ALWAYS refuses: every device registration and status request under
// /api/device/ gets HTTP 403. The app's base URL (string resource api_base_url) points at its default port for runs,
// so licence checks there end in the refusal path and the app runs on its local trial.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

/** Starts at once on the loopback address; port 0 takes a free port. close() stops it. */
class DevicePanelStandIn(port: Int = DEFAULT_PORT) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        server.createContext("/api/device/") { answer(it, 403, """{"error":"Device not activated"}""") }
        server.createContext("/") { answer(it, 404, """{"error":"Not found"}""") }
        server.start()
    }

    override fun close() = server.stop(0)

    private fun answer(exchange: HttpExchange, code: Int, json: String) {
        exchange.requestBody.use { it.readBytes() }
        val bytes = json.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** The port of api_base_url in src/main/res/values/strings.xml. */
        const val DEFAULT_PORT = 8686
    }
}
