/*
 * Opens a date selector filled with the current schedule's start, end and all-day values, and
 * sends the confirmed choice to StartTimeListener.
 */
package com.rs.memo.pickupl.ui.home

import com.rs.memo.pickupl.ui.home.dialog.SelectorDateDialogSG
import com.rs.memo.pickupl.utils.RxUtils

class StartTimeClick(val activity: EditNoteActivitySG) : RxUtils.OnEvent{

    override fun onEventClick() {
        // scheduleBean and both day times must be non-null here, or the !! operators throw.
        val dialog = SelectorDateDialogSG(
            activity, 2, true,
            activity.scheduleBean!!.startDayTime!!,
            activity.scheduleBean!!.endDayTime!!,
            activity.scheduleBean!!.isAllDay
        )
        dialog.setSelectorTimeListener(StartTimeListener(this))
        dialog.showDialog(activity.supportFragmentManager)
    }

}
