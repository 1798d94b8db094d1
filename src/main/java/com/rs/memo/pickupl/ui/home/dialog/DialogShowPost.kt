/*
 * Runnable that asks the dialog held by the listener to show the soft keyboard, but only if its
 * title field exists.
 */
package com.rs.memo.pickupl.ui.home.dialog

import android.widget.EditText
import com.rs.memo.pickupl.R

class DialogShowPost(
    private val lisenter: BottomScheduleCreateDialog.showLisenter) :
    Runnable {
    override fun run() {
        if (lisenter.dialog.view!!.findViewById<EditText>(R.id.et_title) != null) {
            // 显示软键盘
            lisenter.dialog.showSoft(1)
        }
    }
}
