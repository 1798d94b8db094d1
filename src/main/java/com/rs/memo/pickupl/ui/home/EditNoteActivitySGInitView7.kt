package com.rs.memo.pickupl.ui.home

import com.rs.memo.pickupl.ui.home.dialog.NewCreatProjectDialogSG
import com.rs.memo.pickupl.utils.RxUtils

/**
 * Each click reuses one dialog instance, so its listener is reassigned on every open.
 */
class EditNoteActivitySGInitView7(val activity: EditNoteActivitySG) : RxUtils.OnEvent {
    override fun onEventClick() {
        if (activity.newCreatProjectDialog == null) {
            activity.newCreatProjectDialog = NewCreatProjectDialogSG(
                activity, 2
            )
        }
        activity.newCreatProjectDialog!!.newProjectListener = {
            val label = SGLabelDBUtilsData.getInstance().insertSelectData(activity, it, true)
            if (label != null) {
                val list = com.rs.memo.pickupl.dao.SGScheduleDaoBean?.labelList
                if (list != null) {
                    // A label already in the list is skipped, so ids stay unique and the adapter
                    // refreshes only when something is added.
                    if (!list.contains(label.labelId)) {
                        list.add(label.labelId)
                        com.rs.memo.pickupl.dao.SGScheduleDaoBean?.labelList = list
                        activity.editNoteAdapterSG?.updateLabelListSG()
                    }
                }
            }
        }
        // showNow commits synchronously, so the dialog is attached before updateSelector runs.
        activity.newCreatProjectDialog!!.showNow(activity.supportFragmentManager, "newCreatProjectDialog")
        activity.newCreatProjectDialog!!.updateSelector(com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.monthViewBackground!!)
    }

}
