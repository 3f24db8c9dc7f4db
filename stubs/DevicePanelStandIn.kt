// Stand-in for the vendor's device panel, the licence server, and for the playlist servers, which cannot be had
// here: a small HTTP server on this machine (the JDK's com.sun.net.httpserver). It ALWAYS refuses licences: every
// device registration and status request under /api/device/ gets HTTP 403. From the files under stubs/data/ it
// serves the device's playlists (api/device/playlists, playlists.json), their M3U files, series-info answers
// (player_api.php?action=get_series_info&series_id=ID, series_info/ID.json) and small media files (a stream path
// with no file of its own gets media/sample.<its extension>); "{base}" in a .json or .m3u file becomes this server's
// base URL. The app's base URL (string resource api_base_url) points at its default port for runs, so licence
// checks there end in the refusal path and the app runs on its local trial.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/** Starts at once on the loopback address; port 0 takes a free port. close() stops it. */
class DevicePanelStandIn(port: Int = DEFAULT_PORT, private val data: File = File("stubs/data")) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        server.createContext("/api/device/") { answer(it, 403, """{"error":"Device not activated"}""".toByteArray()) }
        server.createContext("/api/device/playlists") { serve(it, "playlists.json") }
        server.createContext("/player_api.php") {
            val query = it.requestURI.query.orEmpty().split('&').associate { p -> p.substringBefore('=') to p.substringAfter('=') }
            if (query["action"] == "get_series_info") serve(it, "series_info/${query["series_id"]}.json") else serve(it, "")
        }
        server.createContext("/") { serve(it, it.requestURI.path) }
        server.start()
    }

    override fun close() = server.stop(0)

    private fun serve(exchange: HttpExchange, path: String) {
        val root = data.canonicalFile
        val file = listOf(path.trimStart('/'), "media/sample." + path.substringAfterLast('.'))
            .map { File(root, it).canonicalFile }.firstOrNull { it.isFile && it.startsWith(root) }
        when {
            file == null -> answer(exchange, 404, """{"error":"Not found"}""".toByteArray())
            file.extension in TEXT -> answer(exchange, 200, file.readText().replace("{base}", baseUrl).toByteArray(), TEXT[file.extension]!!)
            else -> answer(exchange, 200, file.readBytes(), "application/octet-stream")
        }
    }

    private fun answer(exchange: HttpExchange, code: Int, bytes: ByteArray, type: String = "application/json") {
        exchange.requestBody.use { it.readBytes() }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** The port of api_base_url in src/main/res/values/strings.xml. */
        const val DEFAULT_PORT = 8686
        private val TEXT = mapOf("json" to "application/json", "m3u" to "audio/x-mpegurl")
    }
}
