/*
 * When the date selector closes, calls showSoft(1) on DateClickEvent's dialog.
 */
package com.rs.memo.pickupl.ui.home.dialog

class DateDismissListener(private val owner: DateClickEvent):SelectorDateDialogSG.DismissListener{
    override fun onDismiss() {
        owner.dialog.showSoft(1)
    }
}
