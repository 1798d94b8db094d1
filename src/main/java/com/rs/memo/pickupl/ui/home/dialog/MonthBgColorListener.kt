/*
 * Applies the month background picked in NewCreatProjectDialogSG. The single level value sets both
 * the drawable level of iv_month_bg and the name stored in scheduleBean, so both stay in step.
 */
package com.rs.memo.pickupl.ui.home.dialog

import android.widget.ImageView
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.utils.ColorUtils

class MonthBgColorListener(private val owner: MonthBgClickEvent):NewCreatProjectDialogSG.NewProjectListener{
    override fun comfrimProjectLabel(id: Int, level: Int, projectName: String) {
        val listIv = owner.dialog.view!!.findViewById<ImageView>(R.id.iv_month_bg)
        // For example, level 2 shows drawable level 2 and stores getBackgroundNames()[2].
        listIv.drawable.level= level
        // level must be a valid index into ColorUtils.getBackgroundNames(), or this throws.
        owner.dialog.scheduleBean!!.monthViewBackground = ColorUtils.getBackgroundNames()[level]
    }
}
