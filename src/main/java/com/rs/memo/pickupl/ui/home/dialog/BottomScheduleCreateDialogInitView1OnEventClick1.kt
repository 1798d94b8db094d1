package com.rs.memo.pickupl.ui.home.dialog

class BottomScheduleCreateDialogInitView1OnEventClick1(private val initView: CloseClickEvent):CommonTipDialogSG.OnClickListen{
    /**
     * Confirming the prompt closes the editor the same way as the no-content path.
     */
    override fun onClickConfrim() {
        initView.dialog.showSoft(0)
        initView.dialog.dismiss()
    }
}
