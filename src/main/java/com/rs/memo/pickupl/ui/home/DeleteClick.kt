/*
 * Deletes the activity's current schedule through its view model, then watches the view model's
 * status message; when it reports that deletion, sets result code 101 and closes the activity.
 */
package com.rs.memo.pickupl.ui.home

import androidx.lifecycle.Observer
import com.rs.memo.pickupl.utils.RxUtils

/**
 * Handles schedule deletion event
 */
class DeleteClick(private val activity: EditNoteActivitySG) : RxUtils.OnEvent {
    override fun onEventClick() {
        activity.scheduleBean?.let { scheduleDaoBean ->
            activity.mViewModel.deleteSchedule(scheduleDaoBean, "delete_schedule")
            activity.mViewModel.statusMessage.observe(activity, object : Observer<String> {
                override fun onChanged(message: String) {
                    // This matches the tag passed to deleteSchedule above, so any other status
                    // message leaves the activity open.
                    if (message == "delete_schedule") {
                        activity.setResult(101)
                        activity.finish()
                    }
                }
            })
        }
    }
}
