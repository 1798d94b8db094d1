/*
 * Stand-in server routes of the "Mine" screen (the app's server can't be had): feedback, and the
 * agreement pages (the third-party SDK list and the list of personal information collected).
 */
package standin.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

object MineRoutes {
    /** Every feedback received, in order. */
    val feedbacks = mutableListOf<JsonObject>()

    private fun answer(code: Int, message: String, data: Any?) = StandInServer.json(
        JsonObject().apply {
            addProperty("code", code)
            addProperty("message", message)
            if (data is JsonObject) add("data", data) else addProperty("data", data as String?)
        }.toString()
    )

    private fun query(exchange: HttpExchange): Map<String, String> =
        (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    /** POST feedback (SGFeedbackBean as JSON): stored, answered with its number; types 1 suggestion, 2 problem, 3 other. */
    fun feedback(exchange: HttpExchange): StandInServer.Reply {
        if (exchange.requestMethod != "POST") return answer(405, "请使用POST提交", null)
        val bean = runCatching { JsonParser.parseString(exchange.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject }
            .getOrNull() ?: return answer(400, "请求格式错误", null)
        fun text(name: String) = bean.get(name)?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
        return when {
            text("appSource").isEmpty() -> answer(400, "缺少应用来源", null)
            text("content").isEmpty() -> answer(400, "反馈内容不能为空", null)
            text("feedbackType").toIntOrNull() !in 1..3 -> answer(400, "反馈类型错误", null)
            else -> synchronized(feedbacks) {
                feedbacks.add(bean)
                answer(200, "success", feedbacks.size.toString())
            }
        }
    }

    private val pages = linkedMapOf(
        "sdk_list_agreement" to ("第三方SDK列表" to listOf(
            "Retrofit / OkHttp：网络请求（意见反馈、图片翻译、星座运势），不收集个人信息",
            "Glide：加载本地图片，不收集个人信息",
            "Room：在本机保存日程，不上传",
            "EventBus、Koin、ImmersionBar：界面与组件工具，不收集个人信息"
        )),
        "detailed_list_agreement" to ("收集个人信息明示清单" to listOf(
            "设备标识（Android ID）：提交意见反馈时收集，用于区分反馈来源",
            "联系方式：提交意见反馈时由您选填，用于回复反馈",
            "相册图片：添加日程图片、图片翻译时读取，仅翻译时上传所选图片",
            "相机：拍照翻译时使用，照片仅在翻译时上传"
        ))
    )

    /** GET agreement?appSource=&key=: the SGAgreementEntry of the page, its address on this server. */
    fun agreement(exchange: HttpExchange): StandInServer.Reply {
        val q = query(exchange)
        val key = q["key"] ?: ""
        if (q["appSource"].isNullOrBlank()) return answer(400, "缺少应用来源", null)
        if (key !in pages) return answer(404, "没有该协议", null)
        return answer(200, "success", JsonObject().apply {
            addProperty("appSource", q["appSource"])
            addProperty("protocolUrl", "http://" + exchange.requestHeaders.getFirst("Host") + "/pages/" + key)
        })
    }

    /** GET pages/<key>: the page as HTML. */
    fun page(exchange: HttpExchange): StandInServer.Reply {
        val (title, items) = pages[exchange.requestURI.path.substringAfter("/pages/")]
            ?: return StandInServer.Reply(404, "text/plain", "no page".toByteArray())
        val html = "<html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h3>$title</h3><ul>" +
            items.joinToString("") { "<li>$it</li>" } + "</ul></body></html>"
        return StandInServer.Reply(200, "text/html; charset=utf-8", html.toByteArray())
    }
}
