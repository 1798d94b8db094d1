package com.rs.memo.pickupl.ui.home.dialog

class CloseConfirmListener(private val owner: CloseClickEvent):CommonTipDialogSG.OnClickListen{
    /**
     * Confirming the prompt closes the editor the same way as the no-content path.
     */
    override fun onClickConfrim() {
        owner.dialog.showSoft(0)
        owner.dialog.dismiss()
    }
}
