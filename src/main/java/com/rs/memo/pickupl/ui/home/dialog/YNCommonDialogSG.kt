/*
 * Gives fixed values for the SGBaseDialogFragment hooks it overrides: full width scale, centered
 * with zero offsets, not cancelable, no animations, no title, dimAmountIsZero false, and empty
 * viewCreated and dismissDialog, so subclasses override only what differs.
 */
package com.rs.memo.pickupl.ui.home.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.rs.memo.pickupl.ui.base.SGBaseDialogFragment

open class YNCommonDialogSG : SGBaseDialogFragment() {
    /**
     * Subclasses such as SelectorScheduleTimeDialogSG replace this 0 with their own layout.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun setWidthScale(): Float {
        return 1.0f
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun getX(): Int {
        return 0
    }

    override fun getY(): Int {
        return 0
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun animIn(): Int {
        return 0
    }

    override fun animOut(): Int {
        return 0
    }

    override fun hasTitle(): Boolean {
        return false
    }

    override fun dimAmountIsZero(): Boolean {
        return false
    }

    override fun viewCreated(view: View, savedInstanceState: Bundle?) {
    }

    override fun dismissDialog() {

    }
}
