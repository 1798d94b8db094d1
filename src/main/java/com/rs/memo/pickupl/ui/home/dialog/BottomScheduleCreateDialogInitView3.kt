package com.rs.memo.pickupl.ui.home.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.ui.base.SGBaseDialog
import com.rs.memo.pickupl.utils.RxUtils

class BottomScheduleCreateDialogInitView3(val dialog:BottomScheduleCreateDialog): RxUtils.OnEvent {
    override fun onEventClick() {
        dialog.retoreView()
        dialog.showSoft(0)
        // Created once on first click and reused; both listeners are reassigned on every click so
        // they always refer to this dialog's views.
        if(dialog.selectorPriorityDialog==null) dialog.selectorPriorityDialog =
            SelectorPriorityDialogSG(dialog.mContext)

        dialog.selectorPriorityDialog!!
            .setDismissListener(object : SGBaseDialog.OnDismissListener {
                override fun onDismiss() {
                    // Closing the picker resets the arrow to common_ic_arrow2, whether or not a
                    // priority was chosen.
                    dialog.view!!.findViewById<ImageView>(R.id.iv_priority).setImageResource(R.mipmap.common_ic_arrow2)
                }
            })
        
        dialog.selectorPriorityDialog!!.setSelectorPriorityListener(object : SelectorPriorityListener {
            override fun onSelected(priority: String?) {
                dialog.view!!.findViewById<TextView>(R.id.tv_priority)!!
                    .visibility = View.VISIBLE
                dialog.view!!.findViewById<TextView>(R.id.tv_priority)!!
                    .setText(priority)
                // The chosen value is kept on the dialog as well as shown in tv_priority.
                dialog.taskPriotity = priority
                dialog.view!!.findViewById<ImageView>(R.id.iv_priority).setImageResource(R.mipmap.common_ic_arrow)
            }

        })
        dialog.selectorPriorityDialog!!.showDialog(dialog.childFragmentManager)
    }
}
