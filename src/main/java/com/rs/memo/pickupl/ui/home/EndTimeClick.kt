/*
 * Opens a date selector seeded with the schedule's start, end and all-day values. On confirmation
 * it copies the picked values back into the schedule and refreshes both time displays.
 */
package com.rs.memo.pickupl.ui.home

import com.rs.memo.pickupl.bean.ScheduleTimeBean
import com.rs.memo.pickupl.ui.home.dialog.SelectorDateDialogSG
import com.rs.memo.pickupl.utils.RxUtils

/**
 * Handles date selection click event
 */
class EndTimeClick(private val activity: EditNoteActivitySG) : RxUtils.OnEvent {
    override fun onEventClick() {
        // scheduleBean and its startDayTime, endDayTime and isAllDay must be non-null here, or the
        // !! calls throw.
        val selectorDateDialog = SelectorDateDialogSG(
            activity,
            2,
            false,
            activity.scheduleBean?.startDayTime!!,
            activity.scheduleBean?.endDayTime!!,
            activity.scheduleBean?.isAllDay!!
        )
        selectorDateDialog.setSelectorTimeListener(object : SelectorDateDialogSG.SelectorTimeListener {
            override fun confirmTime(scheduleTimeBean: ScheduleTimeBean) {
                // The flag is compared before it is overwritten below, so retoreRemindDate runs
                // only when the choice switches between all-day and timed.
                if (activity.scheduleBean!!.isAllDay != scheduleTimeBean.isAllDay) {
                    activity.retoreRemindDate()
                }
                activity.scheduleBean!!.startDayTime = scheduleTimeBean.startDayTime
                activity.scheduleBean!!.endDayTime = scheduleTimeBean.endDayTime
                activity.scheduleBean!!.isAllDay = scheduleTimeBean.isAllDay
                activity.updateStartTime()
                activity.updateEndTime()
            }
        })
        selectorDateDialog.showDialog(activity.supportFragmentManager)
    }
}
