package com.rs.memo.pickupl.ui.home

import com.rs.memo.pickupl.ui.home.dialog.SelectorPriorityDialogSG
import com.rs.memo.pickupl.utils.RxUtils

/**
 * Handles priority selection click event
 */
class PriorityClickHandler(private val activity: EditNoteActivitySG) : RxUtils.OnEvent {
    override fun onEventClick() {
        // The starting priority is read only when the dialog is first created. Later clicks reuse
        // it without reseeding.
        if (activity.selectorPriorityDialog == null) {
            activity.selectorPriorityDialog = SelectorPriorityDialogSG(activity, com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.priorityleve)
        }
        activity.selectorPriorityDialog!!.setSelectorPriorityListener(object : SelectorPriorityDialogSG.SelectorPriorityListener {
            override fun getPriority(priorityContent: String, priorityLevel: Int) {
                // Level and content are stored together before updatePriority refreshes the
                // display.
                com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.priorityleve = priorityLevel
                com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.priorityContent = priorityContent
                activity.updatePriority()
            }
        })

        activity.selectorPriorityDialog!!.showDialog(activity.supportFragmentManager)
    }
}
