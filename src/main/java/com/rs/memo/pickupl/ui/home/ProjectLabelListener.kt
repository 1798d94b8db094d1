package com.rs.memo.pickupl.ui.home

import android.widget.ImageView
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.ui.home.dialog.NewCreatProjectDialogSG
import com.rs.memo.pickupl.utils.ColorUtils

/**
 * Listener for new project creation
 */
class ProjectLabelListener(private val activity: EditNoteActivitySG) : NewCreatProjectDialogSG.NewProjectListener {
    override fun comfrimProjectLabel(position: Int, colorIndex: Int, projectName: String) {
        // colorIndex sets both the drawable level and the stored colour from ColorUtils.getBackgroundNames(), so it
        // must be a valid index into c.
        activity.findViewById<ImageView>(R.id.iv_month_bg).drawable.level = colorIndex
        activity.scheduleBean!!.monthViewBackground = ColorUtils.getBackgroundNames()[colorIndex]
    }
}
