/*
 * Stand-in routes of the picture translation service (oauth/token and translate). No translation
 * service can be had here: translate reads the uploaded picture and sends it back unchanged as the
 * "translated" page, with the language pair it was asked for; it translates nothing.
 */
package standin.server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import java.io.ByteArrayInputStream
import java.net.URLDecoder
import java.util.Base64
import java.util.Collections
import java.util.UUID
import javax.imageio.ImageIO

object TranslateRoutes {
    private val issued = Collections.synchronizedSet(HashSet<String>())
    private val gson = Gson()

    /** POST oauth/token: a new token, kept so that translate accepts it. */
    fun token(exchange: HttpExchange): StandInServer.Reply {
        val token = UUID.randomUUID().toString()
        // Each token is kept in memory and is never dropped or timed out, so translate accepts it
        // until the process ends, whatever the expires_in field says. In OAuth 2.0, expires_in
        // gives how many seconds a token stays valid.
        issued += token
        return StandInServer.json(gson.toJson(mapOf("access_token" to token, "expires_in" to 2592000)))
    }

    /** POST translate?access_token=…, multipart fields from, to, v, paste and the picture "image". */
    fun translate(exchange: HttpExchange): StandInServer.Reply {
        val query = (exchange.requestURI.rawQuery ?: "").split("&").associate {
            it.substringBefore("=") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }
        if (query["access_token"] !in issued) return error(110, "Access token invalid or no longer valid")
        val parts = multipart(exchange)
        val image = parts["image"]
        val picture = image?.let { ImageIO.read(ByteArrayInputStream(it)) }
        val from = parts["from"]?.toString(Charsets.UTF_8)
        val to = parts["to"]?.toString(Charsets.UTF_8)
        if (picture == null || from.isNullOrEmpty() || to.isNullOrEmpty()) return error(69003, "未识别到图片中的文字")
        val page = Base64.getEncoder().encodeToString(image)
        val (w, h) = picture.width to picture.height
        val segment = mapOf(
            "src" to "", "dst" to "", "lineCount" to 0, "rect" to "0 0 $w $h", "pasteImg" to page,
            "points" to listOf(mapOf("x" to 0, "y" to 0), mapOf("x" to w, "y" to 0), mapOf("x" to w, "y" to h), mapOf("x" to 0, "y" to h))
        )
        val data = mapOf("from" to from, "to" to to, "sumSrc" to "", "sumDst" to "", "pasteImg" to page, "content" to listOf(segment))
        return StandInServer.json(gson.toJson(mapOf("code" to 0, "message" to "success", "data" to data)))
    }

    private fun error(code: Int, message: String) =
        StandInServer.json(gson.toJson(mapOf("code" to code, "message" to message, "data" to null)))

    /** The parts of a multipart/form-data body by name. */
    private fun multipart(exchange: HttpExchange): Map<String, ByteArray> {
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: return emptyMap()
        val boundary = ("--" + type.substringAfter("boundary=", "").trim('"')).toByteArray(Charsets.ISO_8859_1)
        val body = exchange.requestBody.readBytes()
        val parts = HashMap<String, ByteArray>()
        var start = indexOf(body, boundary, 0)
        while (start >= 0) {
            val headersStart = start + boundary.size + 2
            val next = indexOf(body, boundary, headersStart)
            if (next < 0) break
            val headersEnd = indexOf(body, "\r\n\r\n".toByteArray(), headersStart)
            if (headersEnd in 0 until next) {
                val headers = String(body, headersStart, headersEnd - headersStart, Charsets.UTF_8)
                val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
                if (name != null) parts[name] = body.copyOfRange(headersEnd + 4, next - 2)
            }
            start = next
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }
}
