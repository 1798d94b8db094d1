package com.rs.memo.pickupl.ui.home

import com.rs.memo.pickupl.ui.home.dialog.SelectorDateDialogSG
import com.rs.memo.pickupl.utils.RxUtils

class EditNoteActivitySGInitView8(val activity: EditNoteActivitySG) : RxUtils.OnEvent {
    override fun onEventClick() {
        // Every value except repeatContent is force-unwrapped. A null time, reminder or repeat
        // field throws before the dialog opens.
        val dialog = SelectorDateDialogSG(
            activity, 3, false,
            com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.startDayTime!!,
            com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.endDayTime!!,
            com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.isAllDay,
            com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.remindType!!,
            com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.remindHourTime!!,
            com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.remindMineTime!!,
            com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.repeatType!!,
            com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.repeatContent
        )
        // The confirmed result is written back by EditNoteActivitySGInitView8OnEventClick1.
        dialog.selectorTimeListener = EditNoteActivitySGInitView8OnEventClick1(this)
        dialog.showDialog(activity.supportFragmentManager)
    }

}
