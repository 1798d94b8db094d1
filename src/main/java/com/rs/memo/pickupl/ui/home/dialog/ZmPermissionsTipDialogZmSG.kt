/*
 * Shows a permission tip dialog built on SGBaseDialog from dialog_permissions_tip, at a 0.8 width
 * scale, with no enter or exit animation. init wires two buttons: bt_setting calls sure() on the
 * optional OnSelectQuitListener and then dismisses, while tv_cancle only dismisses.
 */
package com.rs.memo.pickupl.ui.home.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.ui.base.SGBaseDialog

class ZmPermissionsTipDialogZmSG : SGBaseDialog {
    var tcontext: Context? = null
    var listener: OnSelectQuitListener? = null
    private val contentViewId: Int = R.layout.dialog_permissions_tip

    constructor(context: Context) : super(context) {
        tcontext = context
    }

    override fun getContentViewId(): Int {
        return contentViewId
    }


    override fun setEnterAnim(): Void? {
        return null
    }

    override fun setExitAnim(): Void? {
        return null
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    override fun init() {
        // The listener is read at click time, so one set after init still fires; with none set,
        // the button just closes the dialog.
        findViewById<TextView>(R.id.bt_setting).setOnClickListener {
            if (listener != null) {
                listener?.sure()
            }
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            dismiss()
        }
    }

    fun setOnSelectButtonListener(listener: OnSelectQuitListener?) {
        this.listener = listener
    }

    interface OnSelectQuitListener {
        fun sure()
    }
}
