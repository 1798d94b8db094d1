/*
 * Shows a tip dialog with confirm and cancel buttons, filling title, content, cancel visibility
 * and confirm label from the constructor arguments when init runs. Each button calls its optional
 * listener and then dismisses the dialog. setTitle and setType rewrite the title and content views
 * later, so they need the layout already in place.
 */
package com.rs.memo.pickupl.ui.home.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.ui.base.SGBaseDialog

class CommonTipDialogSG(context: Context, title: String, content: String, private var isShowCancle:Boolean = true, private var mConfirm:String? = null) :
    SGBaseDialog(context) {
    override fun getContentViewId(): Int = R.layout.dialog_common_tips

    private var mTitle: String? = title
    private var mContent:String? = content

    var onClickListen: OnClickListen? = null

    var onClickCancleListen: OnCancleClickListen? = null
    override fun setExitAnim(): Void? = null
    override fun setEnterAnim(): Void? = null

    override fun setWidthScale(): Float = 0.8f
    /**
     * Both button handlers call their listener before dismiss, so callbacks run while the dialog
     * is still showing. A missing listener just closes the dialog.
     */
    override fun init() {
        findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            onClickCancleListen?.onClickCancle()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            onClickListen?.onClickConfrim()
            dismiss()
        }
        // A null or empty title hides the title view instead of showing a blank line.
        if (mTitle.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_title).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_title).text = mTitle
        }

        // A null content keeps whatever text the layout defines.
        mContent?.let {
            findViewById<TextView>(R.id.tv_content).text = it
        }
        // With isShowCancle false, only the confirm button remains.
        if(!isShowCancle){
            findViewById<TextView>(R.id.tv_cancle).visibility = View.GONE
        }
        // A null mConfirm keeps the layout's default confirm label.
        mConfirm?.let {
            findViewById<TextView>(R.id.tv_confirm).text = mConfirm
        }
    }


    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_title).text = title
    }
    fun setType(tip: String) {
        findViewById<TextView>(R.id.tv_content).text = tip
    }
    fun setCancleListen(onClickListen: OnCancleClickListen) {
        this.onClickCancleListen = onClickListen
    }
    fun setConfirmListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }

    interface OnClickListen {
        fun onClickConfrim()
    }
    interface OnCancleClickListen{
        fun onClickCancle()
    }
}
