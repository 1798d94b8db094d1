package com.rs.memo.pickupl.calcore.bean

/**
 * One cell of a month page: solar is [year, month, day]; type 0 is the previous month, 1 the
 * shown month, 2 the next month.
 */
class DateBean(val solar: IntArray, val type: Int)
