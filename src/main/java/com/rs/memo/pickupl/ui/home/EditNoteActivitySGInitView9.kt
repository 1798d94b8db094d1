package com.rs.memo.pickupl.ui.home

import com.rs.memo.pickupl.ui.home.dialog.SelectorDateDialogSG
import com.rs.memo.pickupl.utils.RxUtils

class EditNoteActivitySGInitView9(val activity: EditNoteActivitySG) : RxUtils.OnEvent{

    override fun onEventClick() {
        // Only start, end and all-day are passed. Start or end being null throws here.
        val dialog = SelectorDateDialogSG(
            activity, 2, true,
            com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.startDayTime!!,
            com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.endDayTime!!,
            com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.isAllDay
        )
        dialog.selectorTimeListener = EditNoteActivitySGInitView9OnEventClick1(this)
        dialog.showDialog(activity.supportFragmentManager)
    }

}
