/*
 * Shows a time picker dialog with cyclic hour (0 to 23) and minute (0 to 59) wheels that start at
 * the device's current time, plus an all-day switch. The switch's selected flag drives setAllDay,
 * which swaps the wheels for the all-day label. updateTime lets a caller preset the switch and
 * wheels once the view exists. Confirm hands the listener the negated flag and zero-padded hour
 * and minute strings, then dismisses.
 */
package com.rs.memo.pickupl.ui.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.app.AthoughtApplication
import com.bigkoo.pickerview.adapter.NumericWheelAdapter
import java.text.SimpleDateFormat
import java.util.Date

class SelectorScheduleTimeDialogSG(var mcontext: Context, var isSchedule: Int) : YNCommonDialogSG() {

    /** For the framework, which re-creates a shown dialog after a restore; SGBaseDialogFragment closes it. */
    constructor() : this(AthoughtApplication.CONTEXT, 0)

    private var mSelectorScheduleTimeListener: SelectorScheduleTimeListener? = null

    interface SelectorScheduleTimeListener {
        fun scheduleTime(isAllschedule: Boolean, hour: String, minute: String)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_selector_schedule_time
    }

    override fun viewCreated(view: View, savedInstanceState: Bundle?) {
        super.viewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Only an isSchedule of 1 hides the top row; any other value shows it.
        if (isSchedule == 1){
            requireView().findViewById<LinearLayout>(R.id.ly_top).visibility = View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ly_top).visibility = View.VISIBLE
        }
        val hour = requireView().findViewById<WheelView>(R.id.hour)

        // The adapter starts at 0, so an item index equals the number shown, which lets confirm
        // and updateTime read and set values by index.
        hour.adapter = NumericWheelAdapter(0, 23)
        // HH formats to 00 through 23, which parses straight to a valid index, so 14:05 selects
        // item 14.
        hour.currentItem = SimpleDateFormat("HH").format(Date()).toInt()
        hour.setGravity(Gravity.CENTER)
        hour.setCyclic(true)

        val min = requireView().findViewById<WheelView>(R.id.min)

        min.adapter = NumericWheelAdapter(0, 59)
        min.currentItem = SimpleDateFormat("mm").format(Date()).toInt()
        min.setGravity(Gravity.CENTER)
        min.setCyclic(true)

        val iv_switch_all_day = requireView().findViewById<ImageView>(R.id.iv_switch_all_day)
        iv_switch_all_day.isSelected = false
        // Each click renders the state matching the current flag, then inverts it, so after the
        // first click the wheels show and the flag is true.
        iv_switch_all_day.setOnClickListener {
            setAllDay(iv_switch_all_day.isSelected)
        }
        requireView().findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The flag is negated, so the listener gets false while the wheels show and true
            // before any click; values under 10 get a leading zero, so 7 becomes "07".
            mSelectorScheduleTimeListener?.scheduleTime(
                !iv_switch_all_day.isSelected, if (hour.currentItem < 10) {
                    "0" + hour.currentItem
                } else {
                    hour.currentItem.toString()
                }, if (min.currentItem < 10) {
                    "0" + min.currentItem
                } else {
                    min.currentItem.toString()
                }
            )
            dismiss()
        }
    }

    private fun setAllDay(isAllSchedule: Boolean) {
        if (isAllSchedule) {
            requireView().findViewById<ImageView>(R.id.iv_switch_all_day).setImageResource(R.mipmap.switch_all_day_on)
            requireView().findViewById<TextView>(R.id.tv_all_schedule).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ly_wheelview).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_switch_all_day).setImageResource(R.mipmap.switch_all_day_off)
            requireView().findViewById<TextView>(R.id.tv_all_schedule).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ly_wheelview).visibility = View.VISIBLE
        }
        requireView().findViewById<ImageView>(R.id.iv_switch_all_day).isSelected = !isAllSchedule
    }

    /**
     * Needs the view to exist, since requireView throws otherwise; a null isAllschedule throws at
     * the !!, and a non-numeric string throws NumberFormatException. Passing true makes a later
     * confirm report true. A null hour or min leaves that wheel as it was.
     */
    fun updateTime(isAllschedule: Boolean?, hour: String?, min: String?) {
        setAllDay(isAllschedule!!)
        if (hour != null) {
            requireView().findViewById<WheelView>(R.id.hour).currentItem = hour.toInt()
        }

        if (min != null) {
            requireView().findViewById<WheelView>(R.id.min).currentItem = min.toInt()
        }
    }

    fun setSelectorScheduleTimeListener(listener: SelectorScheduleTimeListener) {
        mSelectorScheduleTimeListener = listener
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

}
