/*
 * Date helpers built on SimpleDateFormat and Calendar in the device's default time zone and
 * locale. They compute a week-of-year number, zero-padded yyyy-MM-dd strings, formatted
 * timestamps, the seven day timestamps around a given date, and the length of a month. Every
 * method is independent and holds no state; getWeekDayList alone relies on the private getMillis
 * parser.
 */
package com.rs.memo.pickupl.utils

import android.annotation.SuppressLint
import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object CalendarUtils {
    /**
     * 根据时间获取时间戳
     *
     * @param time    2020-12
     * @param pattern yyyy-MM
     * @return
     * @throws ParseException
     */
    @Throws(ParseException::class)
    private fun getMillis(time: String?, pattern: String?): Long {
        // Parses with the default time zone; text that does not match the pattern throws
        // ParseException to the caller.
        val format = SimpleDateFormat(pattern)
        val date = format.parse(time)
        return date.time
    }

    /**
     * @param year
     * @param month
     * @param day
     * @return 第几周
     */
    @JvmStatic
    fun getNumberWeek(year: Int, month: Int, day: Int): Int {
        // Month and day are not padded, e.g. "2020-3-5", which the yyyy-MM-dd parser still reads
        // because numeric fields accept one digit.
        val dateString = "$year-$month-$day"

        @SuppressLint("SimpleDateFormat") val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        var date: Date? = null
        try {
            date = simpleDateFormat.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val calendar = Calendar.getInstance()
        //设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一
        calendar.firstDayOfWeek = Calendar.MONDAY
        //设置要计算的日期
        calendar.time = date
        //获取这天是本年度的第几周
        return calendar[Calendar.WEEK_OF_YEAR]
    }


    /**
     * 获取指定时间 格式 2020-02-12
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @return
     */
    @JvmStatic
    fun getYMD(year: Int, month: Int, day: Int): String {
        // Pads to two digits, e.g. month 3 gives "03" and 12 stays "12", so getYMD(2020, 2, 12)
        // returns "2020-02-12".
        val mm: String = if (month < 10) {
            "0$month"
        } else {
            month.toString() + ""
        }
        val dd: String = if (day < 10) {
            "0$day"
        } else {
            day.toString() + ""
        }
        return "$year-$mm-$dd"
    }

    /**
     * 格式化日期
     * @param time
     * @param format 格式
     * @return
     */
    fun formatDate(time: Long?, format: String?): String {
        // DateFormat accepts a Number here and treats it as epoch milliseconds.
        return SimpleDateFormat(format).format(time)
    }

    /**
     * 获取本周七天的时间戳
     * @param time    2020-12
     * @param pattern yyyy-MM
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    fun getWeekDayList(time: String?, pattern: String?): MutableList<Long> {
        var listSta = mutableListOf<Long>()
        var millis:Long = 0
        try {
            // If parsing fails, millis stays 0 and the list is built around the epoch.
            millis = getMillis(time, pattern)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        val week = calendar[Calendar.DAY_OF_WEEK]
        // DAY_OF_WEEK runs Sunday=1 to Saturday=7, so qian is the day count back to Monday; a
        // Wednesday (4) gives 2, a Sunday gives -1 and moves weekStart forward to the next Monday.
        val qian = week - 2
        Log.e("本周第几天", week.toString() + "")
        // The products stay in Int range because qian is between -1 and 5 and one day is
        // 86,400,000 ms.
        val weekStart = millis - qian * 24 * 60 * 60 * 1000
        for (i in 0..6) {
            // Slots 0 to 5 hold Monday to Saturday and slot 6 the Sunday just before weekStart, so
            // the list covers Sunday through Saturday with Sunday last.
            if (i == 6) {
                var timestamp = weekStart - 1 * 24 * 60 * 60 * 1000
                listSta.add(timestamp)
            } else {
                listSta.add(weekStart + i * 24 * 60 * 60 * 1000)
            }
        }
        return listSta
    }


    /**
     * 获取某个月的天数
     * @param year
     * @param month
     * @return
     */
     fun getLastDayOfMonth(year: Int, month: Int): Int {
        var days = 0
        // Any month outside 1 to 12 returns 0; February uses the Gregorian leap rule, so 1900
        // gives 28 and 2000 gives 29.
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            days = 31
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            days = 30
        } else if (month == 2) {
            if(year%4==0 && year%100!=0 || year%400==0) { //判断是否闰年
                days = 29
            }else { //不是闰年
                days = 28
            }
        }
        return days
    }

}
