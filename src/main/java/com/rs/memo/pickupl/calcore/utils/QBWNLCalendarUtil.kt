package com.rs.memo.pickupl.calcore.utils

import com.rs.memo.pickupl.utils.DateUtils
import java.util.Calendar

object QBWNLCalendarUtil {

    /** Today as [year, month, day], the month counted from 1. */
    fun getCurrentDate(): IntArray = Calendar.getInstance().let {
        intArrayOf(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH))
    }

    /** Midnight of [year, month, day]. */
    fun dateToMillis(date: IntArray?): Long = DateUtils.getTime(date!![0], date[1], date[2])!!.time

    /** [year, month] of a pager position, position 0 being startYear.startMonth. */
    fun positionToDate(position: Int, startYear: Int, startMonth: Int): IntArray {
        val months = startYear * 12 + startMonth - 1 + position
        return intArrayOf(months / 12, months % 12 + 1)
    }
}
