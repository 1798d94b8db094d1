package com.rs.memo.pickupl.ui.home

import com.rs.memo.pickupl.ui.home.dialog.SelectorDateDialogSG
import com.rs.memo.pickupl.utils.RxUtils

class WaitClick(val activity: EditNoteActivitySG) : RxUtils.OnEvent {
    override fun onEventClick() {
        // Every value except repeatContent is force-unwrapped. A null time, reminder or repeat
        // field throws before the dialog opens.
        val dialog = SelectorDateDialogSG(
            activity, 3, false,
            activity.SGScheduleDaoBean!!.startDayTime!!,
            activity.SGScheduleDaoBean!!.endDayTime!!,
            activity.SGScheduleDaoBean!!.isAllDay,
            activity.SGScheduleDaoBean!!.remindType!!,
            activity.SGScheduleDaoBean!!.remindHourTime!!,
            activity.SGScheduleDaoBean!!.remindMineTime!!,
            activity.SGScheduleDaoBean!!.repeatType!!,
            activity.SGScheduleDaoBean!!.repeatContent
        )
        // The confirmed result is written back by EditNoteActivitySGInitView8OnEventClick1.
        dialog.setSelectorTimeListener(EditNoteActivitySGInitView8OnEventClick1(this))
        dialog.showDialog(activity.supportFragmentManager)
    }

}
