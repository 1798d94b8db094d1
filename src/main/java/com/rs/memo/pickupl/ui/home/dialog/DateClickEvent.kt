/*
 * Opens the date picker for the schedule being created, starting from the dialog's calendar time
 * or 0 when no calendar is set, and connects its close and confirm listeners.
 */
package com.rs.memo.pickupl.ui.home.dialog

import com.rs.memo.pickupl.utils.RxUtils

class DateClickEvent(val dialog:BottomScheduleCreateDialog):RxUtils.OnEvent{
    /**
     * Unlike the other pickers, a new date dialog is built on every click.
     */
    override fun onEventClick() {
        // The keyboard is hidden before the picker opens, and DateDismissListener shows it again
        // when the picker closes.
        dialog.retoreView()
        dialog.showSoft(0)
        dialog.selectorDateDialog= SelectorDateDialogSG(
            mcontext = dialog.mContext,
            type = 1,
            startDayTime = if (dialog.calendar != null) dialog.calendar!!.timeInMillis else 0L
        )
        dialog.selectorDateDialog!!.setDismissListener(DateDismissListener(this))
        dialog.selectorDateDialog!!.setSelectorTimeListener(DateConfirmListener(this))
        dialog.selectorDateDialog!!.showDialog(dialog.childFragmentManager)
    }
}
