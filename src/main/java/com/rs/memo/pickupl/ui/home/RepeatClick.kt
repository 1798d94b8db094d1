/*
 * Shows a repeat selector that is created once and kept on the activity, and sets it to the
 * schedule's current repeatType. A selection stores the new repeatType and label in the schedule,
 * then refreshes the repeat display.
 */
package com.rs.memo.pickupl.ui.home

import com.rs.memo.pickupl.ui.home.dialog.SelectorRepeatTimeDialogSG
import com.rs.memo.pickupl.utils.RxUtils

/**
 * Handles repeat time selection
 */
class RepeatClick(private val activity: EditNoteActivitySG) : RxUtils.OnEvent {
    override fun onEventClick() {
        if (activity.selectorRepeatTimeDialog == null) {
            activity.selectorRepeatTimeDialog = SelectorRepeatTimeDialogSG(activity)
        }

        activity.selectorRepeatTimeDialog!!.setSelectorRepeatTimeListener(object : SelectorRepeatTimeDialogSG.SelectorRepeatTimeListener {
            override fun repeatTime(repeatContent: String, repeatType: Int) {
                activity.scheduleBean!!.repeatType = repeatType
                activity.scheduleBean!!.repeatContent = repeatContent
                activity.updateRepeat()
            }
        })

        activity.selectorRepeatTimeDialog!!.showNow(activity.supportFragmentManager, "selectorRepeatTimeDialog")
        // This runs after showNow has attached the dialog synchronously. repeatType must be
        // non-null, or the !! throws.
        activity.selectorRepeatTimeDialog!!.updateRepeat(activity.scheduleBean?.repeatType!!)
    }
}
