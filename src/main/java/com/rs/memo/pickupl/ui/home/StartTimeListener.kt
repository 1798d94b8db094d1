/*
 * Copies a confirmed start, end and all-day choice into the activity's schedule, then refreshes
 * both time displays.
 */
package com.rs.memo.pickupl.ui.home

import com.rs.memo.pickupl.bean.ScheduleTimeBean
import com.rs.memo.pickupl.ui.home.dialog.SelectorDateDialogSG

class StartTimeListener(val owner: StartTimeClick) :
    SelectorDateDialogSG.SelectorTimeListener {
    override fun confirmTime(scheduleTimeBean: ScheduleTimeBean) {
        // This must run before the all-day flag is overwritten below, because it compares the
        // stored flag with the newly chosen one.
        if (owner.activity.scheduleBean!!.isAllDay != scheduleTimeBean.isAllDay) {
            owner.activity.retoreRemindDate()
        }
        owner.activity.scheduleBean!!.startDayTime = scheduleTimeBean.startDayTime
        owner.activity.scheduleBean!!.endDayTime = scheduleTimeBean.endDayTime
        owner.activity.scheduleBean!!.isAllDay = scheduleTimeBean.isAllDay
        owner.activity.updateStartTime()
        owner.activity.updateEndTime()
    }
}
