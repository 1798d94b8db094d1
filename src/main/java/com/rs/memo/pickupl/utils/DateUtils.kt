package com.rs.memo.pickupl.utils

import com.nlf.calendar.Solar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    private val WEEKS = arrayOf("周天", "周一", "周二", "周三", "周四", "周五", "周六")

    private fun calendar(ms: Long): Calendar = Calendar.getInstance().apply { timeInMillis = ms }

    private fun format(ms: Long, pattern: String) = SimpleDateFormat(pattern, Locale.CHINA).format(Date(ms))

    fun getYear(ms: Long): Int = calendar(ms).get(Calendar.YEAR)

    /** 1-based month. */
    fun getMonth(ms: Long): Int = calendar(ms).get(Calendar.MONTH) + 1

    fun getDay(ms: Long): Int = calendar(ms).get(Calendar.DAY_OF_MONTH)

    fun getDayOfMonth(ms: Long): Int = getDay(ms)

    /** Calendar's numbering: 1 = Sunday ... 7 = Saturday. */
    fun getDayOfWeek(ms: Long): Int = calendar(ms).get(Calendar.DAY_OF_WEEK)

    /** The year, for the month header "year.month". */
    fun headerYear(ms: Long): Int = getYear(ms)

    /** The month with two digits, for the month header "year.month". */
    fun headerMonth(ms: Long): String = format(ms, "MM")

    /** 00:00:00.000 of the day. */
    fun dayStart(ms: Long): Long = calendar(ms).apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** 23:59:59.999 of the day. */
    fun dayEnd(ms: Long): Long = calendar(ms).apply {
        set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 999)
    }.timeInMillis

    /** Whole days from a's day to b's day (negative when b is earlier). */
    fun differentDays(a: Date, b: Date): Int =
        Math.round((dayStart(b.time) - dayStart(a.time)) / 86_400_000.0).toInt()

    fun standarDay(a: Date, b: Date): Int = differentDays(a, b)

    /** Days the given time lies before today: 0 today, 1 yesterday, negative in the future. */
    fun getOverDate(ms: Long): Int = differentDays(Date(ms), Date())

    /** Whether the "yyyy-MM-dd HH:mm" time is now or later. */
    fun isAfterAndEqual(dateTime: String): Boolean {
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(dateTime)!!.time
        return time >= format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm").let {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(it)!!.time
        }
    }

    fun sameDay(a: Date, b: Date): Boolean = dayStart(a.time) == dayStart(b.time)

    fun fillZero(s: String): String = if (s.length < 2) "0$s" else s

    fun formatDateField(s: String): String = fillZero(s)

    fun parseDate(s: String, pattern: String): Long = SimpleDateFormat(pattern, Locale.CHINA).parse(s)!!.time

    /** "MM-dd HH:mm", as the schedule lists show a time. */
    fun getDateToString(ms: Long): String = format(ms, "MM-dd HH:mm")

    fun convertMsToDate(ms: Long): String = format(ms, "yyyy-MM-dd HH:mm:ss")

    fun getCurrentTime(): Date = Date()

    fun getCurrentWeek(ms: Long): String = WEEKS[getDayOfWeek(ms) - 1]

    fun getWeek(ms: Long): String = getCurrentWeek(ms)

    fun getWeek(y: Int, m: Int, d: Int): String = getCurrentWeek(getTime(y, m, d)!!.time)

    /** The date of a 1-based year, month and day, at midnight. */
    fun getTime(y: Int, m: Int, d: Int): Date? = Calendar.getInstance().apply {
        clear(); set(y, m - 1, d)
    }.time

    /** The lunar month and day, e.g. "冬月初七". */
    fun getOldCalendar(y: Int, m: Int, d: Int): String =
        Solar.fromYmd(y, m, d).lunar.let { it.monthInChinese + "月" + it.dayInChinese }
}
