package com.rs.memo.pickupl.ui.home.dialog

class BottomScheduleCreateDialogInitView2OnEventClick1(private val initView: DateClickEvent):SelectorDateDialogSG.DismissListener{
    override fun onDismiss() {
        // Called when the date picker closes, whether or not a time was confirmed.
        initView.dialog.showSoft(1)
    }
}
