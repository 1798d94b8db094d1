package com.rs.memo.pickupl.ui.home.dialog

import android.widget.TextView
import com.rs.memo.pickupl.R

class RemarkConfirmListener(private val owner: RemarkClickEvent):EditDialogSG.RemarkListener{
    override fun getRemark(remark: String) {
        // The remark goes to both the label and scheduleBean, which must be non-null here.
        val remarkTv = owner.dialog.view!!.findViewById<TextView>(R.id.tv_remark)
        remarkTv.text = remark
        owner.dialog.scheduleBean!!.remark = remark
    }
}
