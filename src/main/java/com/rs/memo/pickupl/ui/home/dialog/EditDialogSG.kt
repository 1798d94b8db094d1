/*
 * Collects a remark in a title-less dialog fragment. onCreate sets the style, and viewCreated
 * wires the buttons once the view exists. Confirm hands the trimmed text to the listener set
 * through setRemarkListener, while cancel only dismisses.
 */
package com.rs.memo.pickupl.ui.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.app.AthoughtApplication

/**
 * mcontext is used only to show the empty-input toast.
 */
class EditDialogSG(var mcontext:Context) : YNCommonDialogSG() {

    /** For the framework, which re-creates a shown dialog after a restore; SGBaseDialogFragment closes it. */
    constructor() : this(AthoughtApplication.CONTEXT)

    /**
     * Stays null until setRemarkListener is called. While it is null, confirm does nothing and the
     * dialog stays open.
     */
    private var mRemarkListener: RemarkListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_edit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the fragment builds its dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.sgcenterDialog)
    }

    override fun viewCreated(view:View, savedInstanceState: Bundle?) {
        super.viewCreated(view, savedInstanceState)
        // initView dereferences view!!, so it can only run from here, after the view is created.
        initView()
    }

    override fun setWidthScale(): Float = 0.8f



    private fun initView() {

        view!!.findViewById<TextView>(R.id.tv_cancle).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }

        })
        view!!.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                if (mRemarkListener != null) {
                    // Whitespace-only input counts as empty: "   " shows the toast and keeps the
                    // dialog open.
                    if (view!!.findViewById<EditText>(R.id.et_remark).text.toString().trim()
                            .isEmpty()
                    ) {
                        Toast.makeText(mcontext, "请输入备注内容", Toast.LENGTH_SHORT).show()
                    } else {
                        // The text is read and trimmed again, so "  buy milk " is delivered as
                        // "buy milk" before the dialog closes.
                        mRemarkListener!!.getRemark(view!!.findViewById<EditText>(R.id.et_remark).text.toString().trim())
                        dismiss()
                    }


                }

            }

        })


    }

    fun setRemarkListener(listener: RemarkListener) {
        this.mRemarkListener = listener
    }

    /**
     * Receives the trimmed, non-empty remark.
     */
    interface RemarkListener {
        fun getRemark(text: String)
    }


}
