/*
 * Presents a centered dialog for choosing how a reminder repeats and reports the choice through
 * SelectorRepeatTimeListener. When the view is created, one option is labeled with today's weekday
 * and the buttons are wired. The caller may preselect an option with updateRepeat, using the same
 * 0–2 codes that confirm reports back with the option's label before the dialog closes.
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
import com.rs.memo.pickupl.utils.DateUtils

class SelectorRepeatTimeDialogSG(var mcontext: Context) : YNCommonDialogSG() {

    /** For the framework, which re-creates a shown dialog after a restore; SGBaseDialogFragment closes it. */
    constructor() : this(AthoughtApplication.CONTEXT)
    private fun initView() {
        // Labels this option with the current weekday from DateUtils, so the text depends on the
        // day the dialog opens.
        requireView().findViewById<RadioButton>(R.id.rb_repeat_four)
            .setText("每" + DateUtils.getWeek(System.currentTimeMillis()));
        requireView().findViewById<TextView>(R.id.tv_cancle).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // With no listener set, confirm only dismisses.
                if (mSelectorRepeatTimeListener != null) {
                    var type = 0
                    var content = "无"
                    // rb_repeat_two gives 1 and rb_repeat_four gives 2. rb_repeat_one and no
                    // selection both fall through to type 0 with "无".
                    when (requireView().findViewById<RadioGroup>(R.id.rg_repeat).checkedRadioButtonId) {
                        R.id.rb_repeat_two -> {
                            type = 1
                            content =
                                requireView().findViewById<RadioButton>(R.id.rb_repeat_two).text.toString()
                        }
                        R.id.rb_repeat_four -> {
                            type = 2
                            content =
                                requireView().findViewById<RadioButton>(R.id.rb_repeat_four).text.toString()
                        }
                    }
                    // text is the checked button's label, so for type 2 it carries the weekday set
                    // in initView.
                    mSelectorRepeatTimeListener!!.repeatTime(content, type)
                }
                dismiss()
            }
        })
    }

    private var mSelectorRepeatTimeListener: SelectorRepeatTimeListener? = null

    fun setSelectorRepeatTimeListener(listener: SelectorRepeatTimeListener) {
        mSelectorRepeatTimeListener = listener
    }

    interface SelectorRepeatTimeListener {
        fun repeatTime(text: String, type: Int)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_selector_repeat_time
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.sgcenterDialog)
    }

    /**
     * Needs the created view because it calls requireView. Codes 0–2 check the matching option,
     * and other values leave the selection unchanged.
     */
    fun updateRepeat(repeatType: Int) {
        when (repeatType) {
            0 -> {
                requireView().findViewById<RadioButton>(R.id.rb_repeat_one).setChecked(true)
            }
            1 -> {
                requireView().findViewById<RadioButton>(R.id.rb_repeat_two).setChecked(true)
            }
            2 -> {
                requireView().findViewById<RadioButton>(R.id.rb_repeat_four).setChecked(true)
            }
        }
    }

    /**
     * Runs initView once the layout is inflated, so the weekday label and click listeners are set
     * before the dialog is used.
     */
    override fun viewCreated(view: View, bundle: Bundle?) {
        super.onCreate(bundle)
        initView()
    }
}
