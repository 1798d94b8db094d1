/*
 * A dialog offering four priority radio buttons, which map to priority ids 0 through 3. The
 * priorityleve passed in decides which button starts checked. Confirm reads the checked button and
 * sends its label text and id to the SelectorPriorityListener, then closes the dialog. Cancel only
 * closes it. Either way the overridden dismiss notifies the DismissListener, which receives no
 * value.
 */
package com.rs.memo.pickupl.ui.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.app.AthoughtApplication

class SelectorPriorityDialogSG(var mcontext: Context, var priorityleve: Int? = -1) : YNCommonDialogSG() {

    /** For the framework, which re-creates a shown dialog after a restore; SGBaseDialogFragment closes it. */
    constructor() : this(AthoughtApplication.CONTEXT)

    private var mSelectorPriorityListener: SelectorPriorityListener? = null
    private var mListener: DismissListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_priority
    }

    override fun viewCreated(view: View, savedInstanceState: Bundle?) {
        super.viewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it is called in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.common_dialog)
    }

    fun setSelectorPriorityListener(listener: SelectorPriorityListener) {
        mSelectorPriorityListener = listener
    }

    fun setDismissListener(listener: DismissListener) {
        mListener = listener
    }

    private fun initView() {
        view!!.findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // With no priority listener set, confirm just closes the dialog.
            mSelectorPriorityListener?.let {
                val priorityStr: String
                // Starts at 0 so that the fallback branch below also reports id 0.
                var priorityId = 0
                val rg_priority = view!!.findViewById<RadioGroup>(R.id.rg_priority)
                // Each button's label is taken from the view at confirm time, so it matches
                // whatever text the layout shows.
                when (rg_priority.checkedRadioButtonId) {
                    R.id.rb_priority_one -> {
                        val tv_one = view!!.findViewById<RadioButton>(R.id.rb_priority_one)
                        priorityStr = tv_one.text.toString()
                        priorityId = 0
                    }

                    R.id.rb_priority_two -> {
                        val tv_two = view!!.findViewById<RadioButton>(R.id.rb_priority_two)
                        priorityStr = tv_two.text.toString()
                        priorityId = 1
                    }

                    R.id.rb_priority_three -> {
                        val tv_three = view!!.findViewById<RadioButton>(R.id.rb_priority_three)
                        priorityStr = tv_three.text.toString()
                        priorityId = 2
                    }
                    R.id.rb_priority_four -> {
                        val tv_four = view!!.findViewById<RadioButton>(R.id.rb_priority_four)
                        priorityStr = tv_four.text.toString()
                        priorityId = 3
                    }
                    else -> {
                        // Reached when no button is checked. Example: the default priorityleve of
                        // -1 checks nothing, so confirming right away reports this fixed text with
                        // id 0.
                        priorityStr = "不重要不紧急"
                    }
                }

                it.getPriority(priorityStr, priorityId)
            }
            dismiss()
        }


        // Values outside 0–3, including null and the default -1, check no button here.
        when (priorityleve) {
            0 -> {
                val tv_one = view!!.findViewById<RadioButton>(R.id.rb_priority_one)
                tv_one.isChecked = true
            }
            1 -> {
                val tv_two = view!!.findViewById<RadioButton>(R.id.rb_priority_two)
                tv_two.isChecked = true
            }
            2 -> {
                val tv_three = view!!.findViewById<RadioButton>(R.id.rb_priority_three)
                tv_three.isChecked = true
            }
            3 -> {
                val tv_four = view!!.findViewById<RadioButton>(R.id.rb_priority_four)
                tv_four.isChecked = true
            }
        }

    }


    interface SelectorPriorityListener {
        fun getPriority(priorityStr: String, priorityId: Int)
    }


    /**
     * The listener runs before super.dismiss for both cancel and confirm. On confirm it runs after
     * getPriority has already been called.
     */
    override fun dismiss() {
        mListener?.onDismiss()
        super.dismiss()
    }

    interface DismissListener {
        fun onDismiss()
    }

}
