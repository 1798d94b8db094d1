/*
 * Shows a project selector that is built once from the activity's projectListBean and then reused.
 * Whatever it returns on dismissal, null included, goes to confirmProject.
 */
package com.rs.memo.pickupl.ui.home

import com.rs.memo.pickupl.bean.ProjectListBean
import com.rs.memo.pickupl.ui.home.dialog.SelecotProjectDialogSG
import com.rs.memo.pickupl.utils.RxUtils

/**
 * Handles project selection event
 */
class ProjectClick(private val activity: EditNoteActivitySG) : RxUtils.OnEvent {
    override fun onEventClick() {
        if (activity.selecotProjectDialog == null) {
            activity.selecotProjectDialog = SelecotProjectDialogSG(activity, activity.projectListBean)
        }

        activity.selecotProjectDialog!!.setDismissListener(object : SelecotProjectDialogSG.DismissListener {
            override fun onDismiss(bean: ProjectListBean?) {
                activity.confirmProject(bean)
            }
        })

        // showNow commits the dialog at once, so the updateProject call below runs on an attached
        // dialog with the current project list.
        activity.selecotProjectDialog!!.showNow(activity.supportFragmentManager, "selecotProjectDialog")
        activity.selecotProjectDialog!!.updateProject(activity.projectListBean)
    }
}
