/*
 * Shows a reminder selector that is created once and kept on the activity. It seeds the selector
 * with the schedule's isAllDay, remindHourTime, remindMineTime and remindType, then writes the
 * selection back and refreshes the reminder display.
 */
package com.rs.memo.pickupl.ui.home

import com.rs.memo.pickupl.ui.home.dialog.SelectorRemindTimeDialogSG
import com.rs.memo.pickupl.utils.RxUtils

/**
 * Handles reminder time selection
 */
class RemindClick(private val activity: EditNoteActivitySG) : RxUtils.OnEvent {
    override fun onEventClick() {
        if (activity.selectorRemindTimeDialog == null) {
            activity.selectorRemindTimeDialog = SelectorRemindTimeDialogSG(activity)
        }

        activity.selectorRemindTimeDialog!!.setSelectorRemindTimeListener(object : SelectorRemindTimeDialogSG.SelectorRemindTimeListener {
            override fun remindTime(remindContent: String, remindType: Int, remindHourTime: String?, remindMineTime: String?) {
                activity.scheduleBean!!.remindType = remindType

                // Only set time for certain reminder types
                if (remindType < 7) {
                    activity.scheduleBean!!.remindHourTime = remindHourTime
                    activity.scheduleBean!!.remindMineTime = remindMineTime
                }

                activity.updateRemind()
            }
        })

        activity.selectorRemindTimeDialog!!.showNow(activity.supportFragmentManager, "selectorRemindTimeDialog")

        // This runs after showNow has attached the dialog. isAllDay and remindType must be
        // non-null, or the !! calls throw.
        activity.selectorRemindTimeDialog!!.updateRemindType(
            activity.scheduleBean?.isAllDay!!,
            activity.scheduleBean?.remindHourTime,
            activity.scheduleBean?.remindMineTime,
            activity.scheduleBean?.remindType!!
        )
    }
}
