package com.rs.memo.pickupl.ui.home

import com.rs.memo.pickupl.ui.home.dialog.SelectorDateDialogSG
import com.rs.memo.pickupl.utils.RxUtils

class WaitClick(val activity: EditNoteActivitySG) : RxUtils.OnEvent {
    override fun onEventClick() {
        // A reminder hour or minute never set (a to-do saved without picking its date) takes the
        // dialog's own defaults; the other values are force-unwrapped.
        val dialog = SelectorDateDialogSG(
            activity, 3, false,
            activity.scheduleBean!!.startDayTime!!,
            activity.scheduleBean!!.endDayTime!!,
            activity.scheduleBean!!.isAllDay,
            activity.scheduleBean!!.remindType!!,
            activity.scheduleBean!!.remindHourTime ?: "09",
            activity.scheduleBean!!.remindMineTime ?: "00",
            activity.scheduleBean!!.repeatType!!,
            activity.scheduleBean!!.repeatContent
        )
        // The confirmed result is written back by WaitTimeListener.
        dialog.setSelectorTimeListener(WaitTimeListener(this))
        dialog.showDialog(activity.supportFragmentManager)
    }

}
