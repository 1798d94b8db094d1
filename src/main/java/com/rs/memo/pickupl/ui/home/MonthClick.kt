package com.rs.memo.pickupl.ui.home

import com.rs.memo.pickupl.ui.home.dialog.NewCreatProjectDialogSG
import com.rs.memo.pickupl.utils.RxUtils

/**
 * Each click reuses one dialog instance, so its listener is reassigned on every open.
 */
class MonthClick(val activity: EditNoteActivitySG) : RxUtils.OnEvent {
    override fun onEventClick() {
        if (activity.newCreatProjectDialog == null) {
            activity.newCreatProjectDialog = NewCreatProjectDialogSG(
                activity, 2
            )
        }
        activity.newCreatProjectDialog!!.setNewProjectListener(ProjectLabelListener(activity))
        // showNow commits synchronously, so the dialog is attached before updateSelector runs.
        activity.newCreatProjectDialog!!.showNow(activity.supportFragmentManager, "newCreatProjectDialog")
        activity.newCreatProjectDialog!!.updateSelector(activity.scheduleBean!!.monthViewBackground!!)
    }

}
