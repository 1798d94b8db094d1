/*
 * Holds start and end times, an all-day flag, reminder settings and repeat settings; the nullable
 * numbers start at 0, not null.
 */
package com.rs.memo.pickupl.bean

class ScheduleTimeBean {


    /**
     * 开始时间
     */
    var startDayTime: Long? = 0

    /**
     * 结束时间
     */
    var endDayTime: Long? = 0

    /**
     * 日历类型
     * true：全天
     * false：分时
     */
    var isAllDay: Boolean = true

    /**
     * 提醒类型
     */
    var remindType: Int? = 0

    /**
     * Reminder minute and hour values are kept as nullable strings, not numbers.
     */
    var remindMineTime: String? = null
    var remindHourTime: String? = null

    /**
     * 重复类型
     *
     */
    var repeatType: Int? = 0

    /**
     * 重复内容
     *
     */
    var repeatContent: String? = null
}
