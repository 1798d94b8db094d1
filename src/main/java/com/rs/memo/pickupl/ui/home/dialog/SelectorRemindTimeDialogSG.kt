/*
 * Presents a centered dialog for choosing when a reminder fires and reports the choice through
 * SelectorRemindTimeListener. The caller fills it with updateRemindType after the view exists.
 * That call shows either the all-day panel (ly_day) or the timed panel (ly_time), sets the clock
 * time and checks one radio button. The clock row opens a nested SelectorScheduleTimeDialogSG,
 * whose callback writes hour and min back here and relabels the all-day buttons. On confirm, the
 * visible panel and its checked button decide a type code from 0 to 13 and a label, which go to
 * the listener with hour and min before the dialog closes.
 */
package com.rs.memo.pickupl.ui.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.app.AthoughtApplication
import com.rs.memo.pickupl.utils.RxUtils

/**
 * mcontext is used here only to construct the nested schedule-time dialog.
 */
class SelectorRemindTimeDialogSG(var mcontext: Context) : YNCommonDialogSG() {

    /** For the framework, which re-creates a shown dialog after a restore; SGBaseDialogFragment closes it. */
    constructor() : this(AthoughtApplication.CONTEXT)
    /**
     * hour and min hold the chosen clock time as strings and are null until updateRemindType or
     * the nested picker sets them. Confirm passes them to the listener as they are.
     */
    var hour: String? = null;
    var min: String? = null;
    /**
     * Created on the first tap of the clock row and reused on later taps.
     */
    var selectorScheduleTimeDialog: SelectorScheduleTimeDialogSG? = null
    /**
     * Rebuilds six all-day labels from fixed prefixes, so repeated calls replace the time rather
     * than append to it. For example, "09:00" yields "当天 (09:00)". rb_day_one is not relabeled.
     */
    public fun aginSetDayTime(time: String) {
        requireView().findViewById<RadioButton>(R.id.rb_day_two).setText("当天 (" + time + ")");
        requireView().findViewById<RadioButton>(R.id.rb_day_three).setText("提前1天 (" + time + ")");
        requireView().findViewById<RadioButton>(R.id.rb_day_four).setText("提前2天 (" + time + ")");
        requireView().findViewById<RadioButton>(R.id.rb_day_five).setText("提前3天 (" + time + ")");
        requireView().findViewById<RadioButton>(R.id.rb_day_six).setText("提前5天 (" + time + ")");
        requireView().findViewById<RadioButton>(R.id.rb_day_sven).setText("提前一周 (" + time + ")");
    }
    /**
     * Wires cancel, confirm and the clock row. It needs the inflated view, so viewCreated calls
     * it.
     */
    private fun initView() {
        requireView().findViewById<TextView>(R.id.tv_cancle).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // With no listener set, confirm only dismisses and nothing is reported.
                if (mSelectorRemindTimeListener != null) {
                    // These defaults are sent when the visible group has no checked button.
                    var type = 0
                    var content = "无"
                    // The panel made visible by updateRemindType selects the code range. The
                    // all-day buttons map to 0–6 in layout order, and the timed buttons map to
                    // 7–13.
                    if (requireView().findViewById<LinearLayout>(R.id.ly_day).visibility == View.VISIBLE) {
                        when (requireView().findViewById<RadioGroup>(R.id.rg_day).checkedRadioButtonId) {
                            R.id.rb_day_one -> {
                                type = 0
                                content =
                                    requireView().findViewById<RadioButton>(R.id.rb_day_one).text.toString()
                            }
                            R.id.rb_day_two -> {
                                type = 1
                                content =
                                    requireView().findViewById<RadioButton>(R.id.rb_day_two).text.toString()
                            }
                            R.id.rb_day_three -> {
                                type = 2
                                content =
                                    requireView().findViewById<RadioButton>(R.id.rb_day_three).text.toString()
                            }
                            R.id.rb_day_four -> {
                                type = 3
                                content =
                                    requireView().findViewById<RadioButton>(R.id.rb_day_four).text.toString()
                            }
                            R.id.rb_day_five -> {
                                type = 4
                                content =
                                    requireView().findViewById<RadioButton>(R.id.rb_day_five).text.toString()
                            }
                            R.id.rb_day_six -> {
                                type = 5
                                content =
                                    requireView().findViewById<RadioButton>(R.id.rb_day_six).text.toString()
                            }
                            R.id.rb_day_sven -> {
                                type = 6
                                content =
                                    requireView().findViewById<RadioButton>(R.id.rb_day_sven).text.toString()
                            }
                        }
                    } else {
                        when (requireView().findViewById<RadioGroup>(R.id.rg_time).checkedRadioButtonId) {
                            R.id.rb_time_one -> {
                                type = 7
                                content =
                                    requireView().findViewById<RadioButton>(R.id.rb_time_one).text.toString()
                            }
                            R.id.rb_time_two -> {
                                type = 8
                                content =
                                    requireView().findViewById<RadioButton>(R.id.rb_time_two).text.toString()
                            }
                            R.id.rb_time_three -> {
                                type = 9
                                content =
                                    requireView().findViewById<RadioButton>(R.id.rb_time_three).text.toString()
                            }
                            R.id.rb_time_four -> {
                                type = 10
                                content =
                                    requireView().findViewById<RadioButton>(R.id.rb_time_four).text.toString()
                            }
                            R.id.rb_time_five -> {
                                type = 11
                                content =
                                    requireView().findViewById<RadioButton>(R.id.rb_time_five).text.toString()
                            }
                            R.id.rb_time_six -> {
                                type = 12
                                content =
                                    requireView().findViewById<RadioButton>(R.id.rb_time_six).text.toString()
                            }
                            R.id.rb_time_sven -> {
                                type = 13
                                content =
                                    requireView().findViewById<RadioButton>(R.id.rb_time_sven).text.toString()
                            }
                        }
                    }
                    // content is the button's current text. For all-day buttons that text includes
                    // the time inserted by aginSetDayTime.
                    mSelectorRemindTimeListener!!.remindTime(content, type,hour,min)
                }
                dismiss()
            }
        })

        // Opens the nested time picker from the clock row.
        RxUtils.doubleClick(requireView().findViewById<RelativeLayout>(R.id.ry_remind_date),object:RxUtils.OnEvent{
            override fun onEventClick() {
                if(selectorScheduleTimeDialog==null){
                    selectorScheduleTimeDialog= SelectorScheduleTimeDialogSG(mcontext,1)
                }
                // The listener is re-set on every open. Each pick updates the row text, the
                // all-day labels and the stored hour and min, so the next confirm or reopen uses
                // the new time.
                selectorScheduleTimeDialog!!.setSelectorScheduleTimeListener(object:SelectorScheduleTimeDialogSG.SelectorScheduleTimeListener{
                    override fun scheduleTime(
                        alltime: Boolean,
                        mhour: String,
                        mmin: String
                    ) {
                        requireView().findViewById<TextView>(R.id.tv_remind_date).setText(mhour+":"+mmin);
                        aginSetDayTime(mhour+":"+mmin);
                        hour=mhour
                        min=mmin
                    }
                })
                // showNow commits synchronously, so the child dialog is attached before updateTime
                // presets it with false and the current hour and min.
                selectorScheduleTimeDialog!!.showNow(childFragmentManager, "selectorScheduleTimeDialog")
                selectorScheduleTimeDialog!!.updateTime(false, hour, min)
            }
        });
    }

    private var mSelectorRemindTimeListener: SelectorRemindTimeListener? = null

    fun setSelectorRemindTimeListener(listener: SelectorRemindTimeListener) {
        mSelectorRemindTimeListener = listener
    }

    interface SelectorRemindTimeListener {
        /**
         * type is the 0–13 code built on confirm. hour and min may be null only if neither
         * updateRemindType nor the picker ran.
         */
        fun remindTime(time: String, type: Int,hour:String?,min:String?)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_selector_remind_time
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the app's center dialog style without a title bar before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.sgcenterDialog)
    }

    /**
     * Calls requireView, so it must run after the view exists or it throws IllegalStateException.
     * When allday is true the all-day panel is shown, otherwise the timed panel is shown. The type
     * check below does not depend on which panel is visible.
     */
    fun updateRemindType(allday: Boolean,hour:String?,min:String?, remindTimeType: Int) {
        if (!allday) {
            requireView().findViewById<LinearLayout>(R.id.ly_time).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ly_day).visibility =
                View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ly_time).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.ly_day).visibility =
                View.VISIBLE
        }
        // A null or empty hour falls back to 09:00. Any other hour is stored together with min as
        // given, so hour "18" and min "30" shows "18:30".
        if(hour==null||hour.length==0){
            this.hour="09"
            this.min="00"
            requireView().findViewById<TextView>(R.id.tv_remind_date).setText(this.hour+":"+this.min);
            aginSetDayTime(this.hour+":"+this.min);
        }else{
            this.hour=hour
            this.min=min
            requireView().findViewById<TextView>(R.id.tv_remind_date).setText(this.hour+":"+this.min);
            aginSetDayTime(hour+":"+min);
        }
        // Inverse of the confirm mapping: 0–6 check an all-day button and 7–13 check a timed
        // button. Any other value leaves the current selection unchanged.
        when (remindTimeType) {
            0 -> {
                requireView().findViewById<RadioButton>(R.id.rb_day_one).setChecked(true)
            }
            1 -> {
                requireView().findViewById<RadioButton>(R.id.rb_day_two).setChecked(true)
            }
            2 -> {
                requireView().findViewById<RadioButton>(R.id.rb_day_three).setChecked(true)
            }
            3 -> {
                requireView().findViewById<RadioButton>(R.id.rb_day_four).setChecked(true)
            }
            4 -> {
                requireView().findViewById<RadioButton>(R.id.rb_day_five).setChecked(true)
            }
            5 -> {
                requireView().findViewById<RadioButton>(R.id.rb_day_six).setChecked(true)
            }
            6 -> {
                requireView().findViewById<RadioButton>(R.id.rb_day_sven).setChecked(true)
            }
            7 -> {
                requireView().findViewById<RadioButton>(R.id.rb_time_one).setChecked(true)
            }
            8 -> {
                requireView().findViewById<RadioButton>(R.id.rb_time_two).setChecked(true)
            }
            9 -> {
                requireView().findViewById<RadioButton>(R.id.rb_time_three).setChecked(true)
            }
            10 -> {
                requireView().findViewById<RadioButton>(R.id.rb_time_four).setChecked(true)
            }
            11 -> {
                requireView().findViewById<RadioButton>(R.id.rb_time_five).setChecked(true)
            }
            12 -> {
                requireView().findViewById<RadioButton>(R.id.rb_time_six).setChecked(true)
            }
            13 -> {
                requireView().findViewById<RadioButton>(R.id.rb_time_sven).setChecked(true)
            }
        }
    }

    /**
     * Runs initView once the layout is inflated, so the click wiring is in place before any user
     * input.
     */
    override fun viewCreated(view: View, bundle: Bundle?) {
        super.onCreate(bundle)
        initView()
    }
}
