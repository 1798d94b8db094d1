/*
 * Stand-in for the star-sign fortune service (route "astro/fortune", the app's client type 3): from the
 * astroid (1 白羊座 … 12 双鱼座) and today's date it computes the ratings and texts of today, tomorrow,
 * this week, month and year, each seeded by the sign and the period, so the same input gets the same
 * answer. msg is "ok"; a request without appkey, or with an unknown astroid, gets another msg.
 */
package standin.server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.Random

private val SIGNS = listOf("白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座")
private val COLORS = listOf("红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色", "白色", "黑色", "金色", "银色", "粉色")
private val LEVELS = listOf("低迷", "欠佳", "平稳", "顺利", "极佳")
private val ADVICE = listOf("宜静不宜动，凡事多留余地。", "放慢脚步，先把手头的事做好。", "按部就班，稳中求进。",
    "把握机会，主动一些会有收获。", "状态正好，大胆去做。")

fun astroFortune(exchange: HttpExchange): StandInServer.Reply {
    val args = (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
        .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
    val astroid = args["astroid"]?.toIntOrNull()
    val msg = when {
        args["appkey"].isNullOrEmpty() -> "APPKEY为空"
        astroid == null || astroid !in 1..12 -> "星座不存在"
        else -> "ok"
    }
    if (msg != "ok") return StandInServer.json(Gson().toJson(mapOf("status" to 1, "msg" to msg)))
    val today = LocalDate.now()
    val result = mapOf(
        "astroid" to astroid, "astroname" to SIGNS[astroid!! - 1],
        "today" to day(astroid, today), "tomorrow" to day(astroid, today.plusDays(1)),
        "week" to period(astroid, "本周", 1, today.with(DayOfWeek.MONDAY), today.with(DayOfWeek.SUNDAY)),
        "month" to period(astroid, "本月", 2, today.withDayOfMonth(1), today.withDayOfMonth(today.lengthOfMonth())),
        "year" to period(astroid, "今年", 3, today.withDayOfYear(1), today.withDayOfYear(today.lengthOfYear()))
    )
    return StandInServer.json(Gson().toJson(mapOf("status" to 0, "msg" to "ok", "result" to result)))
}

/** Ratings 1..5 (summary, love, money, career, health), lucky star, colour, number and summary of one day. */
private fun day(astroid: Int, date: LocalDate): Map<String, Any> {
    val r = Random(astroid * 1_000_003L + date.toEpochDay() * 4)
    val rates = List(5) { 1 + r.nextInt(5) }
    return mapOf(
        "date" to date.toString(), "summary" to "${rates[0]}", "love" to "${rates[1]}", "money" to "${rates[2]}",
        "career" to "${rates[3]}", "health" to rates[4], "star" to SIGNS[r.nextInt(12)],
        "color" to COLORS[r.nextInt(COLORS.size)], "number" to "${r.nextInt(10)}",
        "presummary" to "${SIGNS[astroid - 1]}${date.monthValue}月${date.dayOfMonth}日综合运势${LEVELS[rates[0] - 1]}，" +
                "${ADVICE[rates[0] - 1]}爱情${LEVELS[rates[1] - 1]}，财运${LEVELS[rates[2] - 1]}，工作${LEVELS[rates[3] - 1]}。"
    )
}

/** Texts of a week, month or year (kind 1..3), from a rating 1..5 per topic seeded by the sign and the period's start. */
private fun period(astroid: Int, label: String, kind: Int, start: LocalDate, end: LocalDate): Map<String, String> {
    val r = Random(astroid * 1_000_003L + start.toEpochDay() * 4 + kind)
    val topics = linkedMapOf("job" to "求职", "love" to "爱情", "money" to "财富", "career" to "工作", "health" to "健康")
    return mapOf("date" to "$start~$end") + topics.mapValues { (_, topic) ->
        val rate = 1 + r.nextInt(5)
        "${SIGNS[astroid - 1]}$label${topic}运势${LEVELS[rate - 1]}，${ADVICE[rate - 1]}"
    }
}
