/*
 * Confirmation dialog for account cancellation whose title, button text and message depend on
 * step. It shows no enter or exit animation and passes a width scale of 0.8 to the base class.
 * Confirm calls the listener set through setSurekListen and then dismisses, while cancel only
 * dismisses. If no listener has been set, confirm just closes the dialog.
 */
package com.rs.memo.pickupl.ui.mine.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.text.Html
import android.view.View
import android.widget.TextView

import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.ui.base.SGBaseDialog

/**
 * step is only compared with 1, so any other value, such as 0 or 2, gets the second wording.
 */
class DeleteDialogSG(context: Context, private var step: Int) : SGBaseDialog(context) {
    var onClickListen: OnClickListen? = null
    override fun getContentViewId(): Int {
        return R.layout.dialog_delete
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    interface OnClickListen {
        fun onClickAgree()
    }

    fun setSurekListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun init() {

        if (step == 1) {
            findViewById<TextView>(R.id.tv_sure).setText("确定")
            findViewById<TextView>(R.id.tv_title).setText("确认注销")
            // Html.fromHtml turns the font tag into a span, so the wrapped phrase is drawn in red
            // (#FF3E3E) and the rest keeps the TextView's colour.
            findViewById<TextView>(R.id.tv_content).setText(
                Html.fromHtml("我们将<font color=\"#FF3E3E\">彻底删除你的相关信息</font>，一旦删除将不可恢复，请确认是否注销")
            )
        } else {
            findViewById<TextView>(R.id.tv_sure).setText("注销")
            findViewById<TextView>(R.id.tv_title).setText("注销提示")
            findViewById<TextView>(R.id.tv_content).setText(
                Html.fromHtml("注销账号是<font color=\"#FF3E3E\">不可恢复的操作，</font>操作之前请确认与账号相关的服务均可进行妥善处理"
                )
            )
        }

        findViewById<TextView>(R.id.tv_sure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                onClickListen?.onClickAgree()
                dismiss()
            }

        })
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }

        })
    }
}
