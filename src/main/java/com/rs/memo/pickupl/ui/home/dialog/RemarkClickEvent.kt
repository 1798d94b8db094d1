/*
 * Opens an EditDialogSG for the schedule remark, created once and reused. Before each show, its
 * listener is bound again to a RemarkConfirmListener for this event.
 */
package com.rs.memo.pickupl.ui.home.dialog

import com.rs.memo.pickupl.utils.RxUtils

class RemarkClickEvent(val dialog:BottomScheduleCreateDialog):RxUtils.OnEvent{
    override fun onEventClick() {
        if(dialog.editDialog==null){
            dialog.editDialog= EditDialogSG(dialog.mContext)
        }
        dialog.editDialog!!.setRemarkListener(RemarkConfirmListener(this))
        dialog.editDialog!!.showDialog(dialog.childFragmentManager)
    }
}
