/*
 * Receives the confirmed result of the date dialog that WaitClick opens. It reaches the schedule
 * through that click handler's activity, so the bean it writes is the one EditNoteActivitySG
 * holds.
 */
package com.rs.memo.pickupl.ui.home

import com.rs.memo.pickupl.bean.ScheduleTimeBean
import com.rs.memo.pickupl.ui.home.dialog.SelectorDateDialogSG

class WaitTimeListener(val owner: WaitClick) :
    SelectorDateDialogSG.SelectorTimeListener {
    /**
     * Copies every time, reminder and repeat field onto the shared bean and refreshes no view. A
     * null bean throws.
     */
    override fun confirmTime(scheduleTimeBean: ScheduleTimeBean) {
        // Unlike StartTimeListener, no retoreRemindDate call is made when the all-day flag
        // changes, and the reminder fields are copied as the dialog gives them.
        owner.activity.scheduleBean!!.startDayTime = scheduleTimeBean.startDayTime
        owner.activity.scheduleBean!!.endDayTime = scheduleTimeBean.endDayTime
        owner.activity.scheduleBean!!.isAllDay = scheduleTimeBean.isAllDay
        owner.activity.scheduleBean!!.remindType = scheduleTimeBean.remindType
        owner.activity.scheduleBean!!.remindHourTime = scheduleTimeBean.remindHourTime
        owner.activity.scheduleBean!!.remindMineTime = scheduleTimeBean.remindMineTime
        owner.activity.scheduleBean!!.repeatType = scheduleTimeBean.repeatType
        owner.activity.scheduleBean!!.repeatContent = scheduleTimeBean.repeatContent
    }
}
