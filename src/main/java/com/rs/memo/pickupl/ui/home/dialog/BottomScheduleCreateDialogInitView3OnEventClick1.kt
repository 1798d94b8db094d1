package com.rs.memo.pickupl.ui.home.dialog

class BottomScheduleCreateDialogInitView3OnEventClick1(private val initView: PriorityClickEvent):SelectorPriorityDialogSG.DismissListener{
    override fun onDismiss() {
        // Called whenever the priority picker closes.
        initView.dialog.showSoft(1)

    }
}
