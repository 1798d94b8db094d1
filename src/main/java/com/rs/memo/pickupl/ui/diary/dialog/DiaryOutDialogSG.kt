/*
 * Asks the user to confirm leaving. The cancel text only closes the dialog, while the out text
 * calls the registered listener's out and then closes it.
 */
package com.rs.memo.pickupl.ui.diary.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.ui.base.SGBaseDialog

class DiaryOutDialogSG(private val activity: Activity) : SGBaseDialog(activity) {

    var lisenter : OnSelectClickListence? = null

    override fun init() {
        val tv_cancel=findViewById<TextView>(R.id.tv_cancel)
        tv_cancel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        val tv_out=findViewById<TextView>(R.id.tv_out)
        tv_out.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The listener runs before dismiss, while the dialog is still open. With none
                // registered, the out button acts like cancel.
                lisenter?.out()
                dismiss()
            }

        })
    }

    /**
     * Uses its own layout, unlike the two add dialogs, which share one.
     */
    override fun getContentViewId(): Int = R.layout.dialog_sg_diary_out

    override fun setEnterAnim(): Nothing? {
        return null
    }
    override fun setExitAnim(): Nothing? {
        return null
    }
    override fun setWidthScale(): Float {
        return 0.8f
    }
    fun setOnSelectClickListence(lisenter : OnSelectClickListence){
        this.lisenter=lisenter
    }
    interface OnSelectClickListence{
        fun out()
    }

}
