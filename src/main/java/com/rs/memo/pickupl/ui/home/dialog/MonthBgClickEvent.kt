/*
 * Opens a NewCreatProjectDialogSG in mode 2, created once and reused, to pick the month-view
 * background. Its choice goes to MonthBgColorListener, and the dialog is preselected with the
 * current scheduleBean background.
 */
package com.rs.memo.pickupl.ui.home.dialog

import com.rs.memo.pickupl.utils.RxUtils

class MonthBgClickEvent(val dialog:BottomScheduleCreateDialog):RxUtils.OnEvent{
    override fun onEventClick() {
        if (dialog.newCreatProjectDialog == null) {
            dialog.newCreatProjectDialog = NewCreatProjectDialogSG(dialog.mContext, 2)
        }
        dialog.newCreatProjectDialog!!.setNewProjectListener(MonthBgColorListener(this))
        // showNow adds the fragment synchronously, so updateSelector runs on a dialog that is
        // already attached.
        dialog.newCreatProjectDialog!!.showNow(
            dialog.childFragmentManager,
            "newCreatProjectDialog"
        )
        // Throws if scheduleBean or its monthViewBackground is null.
        dialog.newCreatProjectDialog!!.updateSelector(dialog.scheduleBean!!.monthViewBackground!!)
    }
}
