package com.rs.memo.pickupl.ui.base

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

/**
 * A plain dialog: the subclass gives its layout, its width as a share of the screen, optional
 * enter and exit animations (an AnimatorSet, or null) and init(), run once the layout is set.
 */
abstract class SGBaseDialog(context: Context) : android.app.Dialog(context) {

    abstract fun getContentViewId(): Int

    abstract fun setWidthScale(): Float

    abstract fun setEnterAnim(): Any?

    abstract fun setExitAnim(): Any?

    abstract fun init()

    interface OnDismissListener {
        fun onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(getContentViewId())
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.attributes = it.attributes.apply {
                width = (context.resources.displayMetrics.widthPixels * setWidthScale()).toInt()
            }
        }
        init()
    }

    override fun show() {
        super.show()
        (setEnterAnim() as? AnimatorSet)?.start()
    }

    override fun dismiss() {
        (setExitAnim() as? AnimatorSet)?.start()
        super.dismiss()
    }
}
