package com.rs.memo.pickupl.ui.home.dialog

class PriorityDismissListener(private val owner: PriorityClickEvent):SelectorPriorityDialogSG.DismissListener{
    override fun onDismiss() {
        // Called whenever the priority picker closes.
        owner.dialog.showSoft(1)

    }
}
