package com.rs.memo.pickupl.ui.home.dialog

import com.rs.memo.pickupl.utils.RxUtils

class PriorityClickEvent(val dialog:BottomScheduleCreateDialog): RxUtils.OnEvent {
    override fun onEventClick() {
        dialog.retoreView()
        dialog.showSoft(0)
        // Created once on first click and reused; both listeners are reassigned on every click so
        // they always refer to this dialog's views.
        if(dialog.selectorPriorityDialog==null) dialog.selectorPriorityDialog =
            SelectorPriorityDialogSG(dialog.mContext)

        dialog.selectorPriorityDialog!!.setDismissListener(PriorityDismissListener(this))
        dialog.selectorPriorityDialog!!.setSelectorPriorityListener(PrioritySelectListener(this))
        dialog.selectorPriorityDialog!!.showDialog(dialog.childFragmentManager)
    }
}
