package com.rs.memo.pickupl.utils

import java.util.Calendar

/** Month grid arithmetic; month is 1-based. */
object MonthCalendarUtils {
    @JvmStatic
    fun getMonthDaysCount(year: Int, month: Int): Int = CalendarUtils.getLastDayOfMonth(year, month)

    /**
     * Days of the previous month shown before the 1st, for a week starting on firstDayOffset
     * (Calendar's numbering: 1 = Sunday, 2 = Monday).
     */
    @JvmStatic
    fun getLeadingDayCount(year: Int, month: Int, firstDayOffset: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, 1)
        return (calendar.get(Calendar.DAY_OF_WEEK) - firstDayOffset + 7) % 7
    }
}
