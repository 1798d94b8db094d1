package com.rs.memo.pickupl.ui.home.dialog

import android.widget.TextView
import com.rs.memo.pickupl.R

class BottomScheduleCreateDialogInitView14OnEventClick1(private val initView: RemarkClickEvent):EditDialogSG.RemarkListener{
    override fun getRemark(remark: String) {
        // The remark goes to both the label and SGScheduleDaoBean, which must be non-null here.
        val remarkTv = initView.dialog.view!!.findViewById<TextView>(R.id.tv_remark)
        remarkTv.text = remark
        initView.dialog.SGScheduleDaoBean!!.remark = remark
    }
}
