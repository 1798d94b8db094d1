/*
 * Confirmation dialog for withdrawing consent to the privacy policy and user agreement. init
 * builds the message as styled text through SpanUtils and wires both buttons. Confirm calls the
 * listener set through setSureListen and then dismisses. Cancel only dismisses. If no listener has
 * been set, confirm just closes. The dialog shows no enter or exit animation and passes a width
 * scale of 0.8 to the base class.
 */
package com.rs.memo.pickupl.ui.mine.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.view.View
import android.widget.TextView

import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.ui.base.SGBaseDialog
import com.rs.memo.pickupl.utils.SpanUtils

class DeleteUserDialogSG(context: Context) : SGBaseDialog(context) {
    var onClickListen: OnClickListen? = null
    override fun getContentViewId(): Int {
        return R.layout.dialog_delete_user
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    interface OnClickListen {
        fun onClickSure()
    }

    fun setSureListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun init() {
        findViewById<TextView>(R.id.tv_sure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onClickListen?.onClickSure()
                dismiss()
            }
        })
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }

        })
        // The message is joined in order from fixed pieces and R.string.app_name, which appears
        // three times and is read from resources each time, so the text follows the app's
        // localized name. create() ends the chain.
        SpanUtils.with(findViewById<TextView>(R.id.tv_content))
            .append("撤销同意隐私政策及用户协议后，将清空当前所有信息并退出应用。如果您撤回对")
            .append(context.getString(R.string.app_name))
            .append("隐私政策的同意，我们将会停止收集您的个人信息，并按照法律规定删除应用所收集的个人信息，但其他法律法规对于个人信息保存期限有明确规定的除外。因为")
            .append(context.getString(R.string.app_name)).append("服务的提供依赖于必要的个人信息收集，如您撤销同意，则视为您不同意我们继续向您提供")
            .append(context.getString(R.string.app_name)).append("的服务。确定撤销?")
            .create()
    }
}
