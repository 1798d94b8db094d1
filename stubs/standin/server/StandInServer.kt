/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server on this machine that
 * does the work of each route from what it is sent. The tests and the start command start it on the
 * address of the app's api_base_url setting.
 */
package standin.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.Executors

object StandInServer {
    /** A route answers (status, content type, body) for a request. */
    class Reply(val status: Int, val contentType: String, val body: ByteArray)

    private val routes = linkedMapOf<String, (HttpExchange) -> Reply>(
        "astro/fortune" to ::astroFortune,
        "feedback" to MineRoutes::feedback,
        "agreement" to MineRoutes::agreement,
        "pages" to MineRoutes::page,
        "oauth/token" to TranslateRoutes::token,
        "translate" to TranslateRoutes::translate,
    )
    private var server: HttpServer? = null

    fun json(text: String) = Reply(200, "application/json; charset=utf-8", text.toByteArray())

    /** Starts once, on the port of the given base address (e.g. http://localhost:8765/). */
    @Synchronized
    fun start(baseUrl: String) {
        if (server != null) return
        val port = URI(baseUrl).port
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            executor = Executors.newFixedThreadPool(4)
            createContext("/") { exchange ->
                val path = exchange.requestURI.path.trimStart('/')
                val route = routes.entries.firstOrNull { path == it.key || path.startsWith(it.key + "/") }
                val reply = try {
                    route?.value?.invoke(exchange) ?: Reply(404, "text/plain", "no route $path".toByteArray())
                } catch (e: Exception) {
                    Reply(400, "text/plain", (e.message ?: e.toString()).toByteArray())
                }
                exchange.responseHeaders.add("Content-Type", reply.contentType)
                exchange.sendResponseHeaders(reply.status, reply.body.size.toLong())
                exchange.responseBody.use { it.write(reply.body) }
            }
            start()
        }
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }
}
