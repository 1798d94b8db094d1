/*
 * Shows a priority selector that is created once and kept on the activity. The chosen priorityleve
 * and label are written into the schedule, and the priority display is refreshed.
 */
package com.rs.memo.pickupl.ui.home

import com.rs.memo.pickupl.ui.home.dialog.SelectorPriorityDialogSG
import com.rs.memo.pickupl.utils.RxUtils

/**
 * Handles priority selection click event
 */
class PriorityClick(private val activity: EditNoteActivitySG) : RxUtils.OnEvent {
    override fun onEventClick() {
        if (activity.selectorPriorityDialog == null) {
            // The schedule's priorityleve is passed only when the dialog is first built, and later
            // clicks reuse that same instance.
            activity.selectorPriorityDialog = SelectorPriorityDialogSG(activity, activity.scheduleBean!!.priorityleve)
        }
        activity.selectorPriorityDialog!!.setSelectorPriorityListener(object : SelectorPriorityDialogSG.SelectorPriorityListener {
            override fun getPriority(priorityContent: String, priorityLevel: Int) {
                activity.scheduleBean!!.priorityleve = priorityLevel
                activity.scheduleBean!!.priorityContent = priorityContent
                activity.updatePriority()
            }
        })

        activity.selectorPriorityDialog!!.showDialog(activity.supportFragmentManager)
    }
}
