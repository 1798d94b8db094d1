/*
 * A dialog fragment for picking a schedule's start and end on a range-selecting CalendarView,
 * together with the time of day, a reminder and a repeat rule, returned as one ScheduleTimeBean.
 * The constructor arguments seed the state, and viewCreated runs initView, which creates the bean
 * if it is absent, copies the seeds in through initDate, preselects calendar days and wires every
 * listener. Which end is being edited is held by the selected state of the tv_start_time and
 * tv_end_time tabs. setStartTime and setEndTime join the chosen calendar day with the hour and
 * minute strings into epoch millis on the bean, and setTimelabel renders the summary line. The
 * time, reminder and repeat child dialogs write into the same bean through callbacks, and Confirm
 * checks the order of start and end before handing the bean to SelectorTimeListener.
 */
package com.rs.memo.pickupl.ui.home.dialog

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.app.AthoughtApplication
import com.rs.memo.pickupl.bean.ScheduleTimeBean
import com.rs.memo.pickupl.calendarview.Calendar
import com.rs.memo.pickupl.calendarview.CalendarView
import com.rs.memo.pickupl.utils.DateUtils
import com.rs.memo.pickupl.utils.RxUtils
import java.text.SimpleDateFormat
import java.util.Date

/**
 * A startDayTime or endDayTime of 0 means no value was given. type 2 hides the reminder and repeat
 * rows. When a start is given, isStart false opens the dialog on the end tab. remindHourTime and
 * remindMineTime are copied into the bean only when isAllDay is true.
 */
class SelectorDateDialogSG(
    var mcontext: Context,
    var type: Int = 1,
    var isStart: Boolean = false,
    var startDayTime: Long = 0,
    var endDayTime: Long = 0,
    var isAllDay: Boolean = true,
    var remindType: Int = 0,
    var remindHourTime: String = "09",
    var remindMineTime: String = "00",
    var repeatType: Int = 0,
    var repeatContent: String? = "无",
) :
    YNCommonDialogSG() {

    /** For the framework, which re-creates a shown dialog after a restore; SGBaseDialogFragment closes it. */
    constructor() : this(AthoughtApplication.CONTEXT)

    /**
     * Notified from dismiss before the fragment itself is dismissed, so both Cancel and a
     * successful Confirm reach it.
     */
    private var mListener: DismissListener? = null

    /**
     * The day picked for the start. setStartView and setTimelabel dereference it with !!, so
     * initView fills it before either of them runs.
     */
    private var isStartCalendar: Calendar? = null
    /**
     * The day picked for the end. When no endDayTime is given, it is the same Calendar object as
     * the start.
     */
    private var isEndCalendar: Calendar? = null
    private var mSelectorTimeListener: SelectorTimeListener? = null

    /**
     * Two-digit strings that setStartTime and setEndTime parse with Integer.parseInt. The defaults
     * 00:00 and 23:59 make an all-day range span the whole day.
     */
    var startHour = "00"
    var startMinute = "00"
    var endHour = "23"
    var endMinute = "59"

    /**
     * initView creates a bean only when this is null, so a bean assigned before the view is
     * created is kept and filled in.
     */
    internal var scheduleTimeBean: ScheduleTimeBean? = null


    /**
     * Must run after the bean exists. Hours and minutes are read from the millis in the default
     * time zone, so a start at 14:05 gives startHour "14" and startMinute "05".
     */
    private fun initDate() {
        scheduleTimeBean!!.isAllDay = isAllDay
        if (startDayTime != 0L) {
            startHour = SimpleDateFormat("HH").format(startDayTime)
            startMinute = SimpleDateFormat("mm").format(startDayTime)
        }

        if (endDayTime != 0L) {
            endHour = SimpleDateFormat("HH").format(endDayTime)
            endMinute = SimpleDateFormat("mm").format(endDayTime)
        }

        // The time label shows the all-day text, or else the time of whichever end isStart points
        // at.
        if (isAllDay) {
            requireView().findViewById<TextView>(R.id.tv_selector_schedule_data)
                .setText("全天")
            scheduleTimeBean!!.remindHourTime = remindHourTime
            scheduleTimeBean!!.remindMineTime = remindMineTime
        } else {
            if (isStart) {
                requireView().findViewById<TextView>(R.id.tv_selector_schedule_data)
                    .setText("$startHour:$startMinute")
            } else {
                requireView().findViewById<TextView>(R.id.tv_selector_schedule_data)
                    .setText("$endHour:$endMinute")
            }
        }
        // A remindType of 0 leaves the bean's reminder untouched. Any other value is stored and
        // rendered through updateRemind.
        if (remindType != 0) {
            scheduleTimeBean!!.remindType = remindType
            updateRemind()
        }
        // A repeatType of 0 keeps the bean's defaults. Otherwise the type and its text are stored,
        // and the stored text is shown on the row.
        if (repeatType != 0) {
            scheduleTimeBean!!.repeatType = repeatType
            scheduleTimeBean!!.repeatContent = repeatContent

            requireView().findViewById<TextView>(R.id.tv_repeat_date)
                .setText(scheduleTimeBean!!.repeatContent)
        }
    }


    /**
     * The order of steps matters. The rows are hidden first for type 2, the bean is created before
     * initDate dereferences it, and the calendar's range is cleared and range mode set before any
     * start or end day is selected.
     */
    private fun initView() {
        if (type == 2) {
            updateType()
        }
        if (scheduleTimeBean == null) {
            scheduleTimeBean = ScheduleTimeBean()
            scheduleTimeBean!!.remindHourTime = "09"
            scheduleTimeBean!!.remindMineTime = "00"
        }
        initDate()
        // The header starts at the current month as year.month with a two-digit month.
        requireView().findViewById<TextView>(R.id.tv_current_date)
            .setText(SimpleDateFormat("yyyy.MM").format(Date()))
        requireView().findViewById<CalendarView>(R.id.calendarView)
            .setOnMonthChangeListener(object : CalendarView.OnMonthChangeListener {
                // After paging, the header shows the year and the month number as the calendar
                // reports it, joined by a dot with no padding.
                override fun onMonthChange(year: Int, month: Int) {
                    requireView().findViewById<TextView>(R.id.tv_current_date)
                        .setText(year.toString() + "." + month)
                }
            })
        requireView().findViewById<CalendarView>(R.id.calendarView).clearSelectRange()
        requireView().findViewById<CalendarView>(R.id.calendarView).setSelectRangeMode()
        // With no start given, today becomes the start day and the start tab is active.
        // setStartTime then writes today at startHour:startMinute into the bean, and the end stays
        // unset.
        if (startDayTime == 0L) {
            requireView().findViewById<CalendarView>(R.id.calendarView).setStartRange(true)
            requireView().findViewById<TextView>(R.id.tv_start_time).isSelected = true
            requireView().findViewById<CalendarView>(R.id.calendarView).setSelectStartCalendar(
                requireView().findViewById<CalendarView>(R.id.calendarView).curYear,
                requireView().findViewById<CalendarView>(R.id.calendarView).curMonth,
                requireView().findViewById<CalendarView>(R.id.calendarView).curDay
            )
            isStartCalendar =
                requireView().findViewById<CalendarView>(R.id.calendarView).getSelectedCalendar()
            setTimelabel(1)
            setStartTime()

        } else {
            requireView().findViewById<CalendarView>(R.id.calendarView).setStartRange(true)
            requireView().findViewById<TextView>(R.id.tv_start_time).isSelected = true
            // The start millis are split into year, month and day. MM yields a 1-based month,
            // which matches the calendar's convention that setStartTime later shifts down by one.
            val startYear = Integer.parseInt(SimpleDateFormat("yyyy").format(startDayTime))
            val startMonth = Integer.parseInt(SimpleDateFormat("MM").format(startDayTime))
            val startDay = Integer.parseInt(SimpleDateFormat("dd").format(startDayTime))
            requireView().findViewById<CalendarView>(R.id.calendarView)
                .setSelectStartCalendar(startYear, startMonth, startDay)
            isStartCalendar =
                requireView().findViewById<CalendarView>(R.id.calendarView).getSelectedCalendar()
            setTimelabel(1)
            setStartTime()
            // A given end day is built as a new Calendar, so it is independent of the start, and
            // setEndTime writes the end millis from it.
            if (endDayTime != 0L) {
                val endYear = Integer.parseInt(SimpleDateFormat("yyyy").format(endDayTime))
                val endMonth = Integer.parseInt(SimpleDateFormat("MM").format(endDayTime))
                val endDay = Integer.parseInt(SimpleDateFormat("dd").format(endDayTime))
                isEndCalendar = Calendar()
                isEndCalendar!!.setYear(endYear)
                isEndCalendar!!.setMonth(endMonth)
                isEndCalendar!!.setDay(endDay)
                setEndTime()
            } else {
                // With no end given, the range ends on the start day, and setEndTime combines that
                // day with endHour:endMinute, 23:59 by default.
                isEndCalendar = isStartCalendar
                setEndTime()

            }

            // When the dialog is opened to edit the end, it switches to the end tab, takes the
            // calendar out of start mode, marks the end day, and shows the full range label.
            if (!isStart) {
                requireView().findViewById<TextView>(R.id.tv_end_time).isSelected = true
                requireView().findViewById<TextView>(R.id.tv_start_time).isSelected = false
                requireView().findViewById<CalendarView>(R.id.calendarView).setStartRange(false)
                requireView().findViewById<CalendarView>(R.id.calendarView)
                    .setSelectEndCalendar(isEndCalendar)
                setTimelabel(2)
                setEndTimeView()
            }

        }
        // isEnd is false for the tap that opens a range and true for the tap that closes it.
        requireView().findViewById<CalendarView>(R.id.calendarView)
            .setOnCalendarRangeSelectListener(object : CalendarView.OnCalendarRangeSelectListener {
                override fun onCalendarRangeSelect(calendar: Calendar?, isEnd: Boolean) {
                    if (!isEnd) {
                        // With the start tab active, an opening tap simply moves the start day and
                        // rewrites the start millis.
                        if (requireView().findViewById<TextView>(R.id.tv_start_time).isSelected) {
                            isStartCalendar = calendar
                            setTimelabel(1)
                            setStartTime()

                        } else {
                            // With the end tab active, isStart is flipped, and the branch acts
                            // only when the flip leaves it true. The tapped day then becomes the
                            // end, and the calendar's range is cleared and redrawn from the stored
                            // start to the new end.
                            isStart = !isStart
                            if (isStart) {
                                if (requireView().findViewById<TextView>(R.id.tv_end_time).isSelected) {
                                    isEndCalendar = calendar
                                    setTimelabel(2)
                                    setEndTime()
                                    requireView().findViewById<CalendarView>(R.id.calendarView)
                                        .clearSelectRange()
                                    requireView().findViewById<CalendarView>(R.id.calendarView)
                                        .setStartRange(false)
                                    requireView().findViewById<CalendarView>(R.id.calendarView)
                                        .setSelectStartCalendar(isStartCalendar)
                                    requireView().findViewById<CalendarView>(R.id.calendarView)
                                        .setSelectEndCalendar(isEndCalendar)
                                }

                            }

                        }
                    } else {
                        // A closing tap always becomes the end day, and isStart is reset to false.
                        isStart = false
                        isEndCalendar = calendar
                        setTimelabel(2)
                        setEndTime()

                    }
                }

                // Taps outside the calendar's allowed range are ignored.
                override fun onCalendarSelectOutOfRange(calendar: Calendar?) {

                }

                override fun onSelectOutOfRange(calendar: Calendar?, isOutOfMinRange: Boolean) {

                }

            })

        // Goes through the overridden dismiss, so mListener is told.
        requireView().findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            dismiss()
        }

        // The arrow buttons page the calendar one month back or forward, and the month listener
        // updates the header.
        requireView().findViewById<ImageView>(R.id.iv_last).setOnClickListener {
            requireView().findViewById<CalendarView>(R.id.calendarView).scrollToPre(true)
        }
        requireView().findViewById<ImageView>(R.id.tv_next).setOnClickListener {
            requireView().findViewById<CalendarView>(R.id.calendarView).scrollToNext(true)
        }


        //点击开始时间
        requireView().findViewById<TextView>(R.id.tv_start_time).setOnClickListener {
            // setStartView needs isStartCalendar to be non-null, and initView always sets it
            // before this listener can fire.
            setStartView()
        }


        //点击结束时间
        requireView().findViewById<TextView>(R.id.tv_end_time).setOnClickListener {
            // The end tab needs a start, both as millis on the bean and as a calendar day. Without
            // one, a toast asks the user to pick the start first, and the calendar is left as it
            // was.
            requireView().findViewById<TextView>(R.id.tv_start_time).isSelected = false
            requireView().findViewById<TextView>(R.id.tv_end_time).isSelected = true

            if (scheduleTimeBean!!.startDayTime == 0L || isStartCalendar == null) {
                Toast.makeText(mcontext, "请先选择开始时间", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // isStart is set to true, and the range listener flips it on the next opening tap made
            // while the end tab is active.
            isStart = true
            requireView().findViewById<CalendarView>(R.id.calendarView).setStartRange(false)
            requireView().findViewById<CalendarView>(R.id.calendarView)
                .setSelectStartCalendar(isStartCalendar)
            requireView().findViewById<CalendarView>(R.id.calendarView)
                .setSelectEndCalendar(isEndCalendar)
            setEndTimeView()
            // The time label follows the end side: the all-day text, or endHour:endMinute.
            if (scheduleTimeBean!!.isAllDay) {
                requireView().findViewById<TextView>(R.id.tv_selector_schedule_data)
                    .setText("全天")
            } else {
                requireView().findViewById<TextView>(R.id.tv_selector_schedule_data)
                    .setText("$endHour:$endMinute")
            }
        }


        //点击时间
        RxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.ly_selector_schedule_data),
            object : RxUtils.OnEvent {
                // The time picker is created once and reused, and its listener is attached again
                // on each click. showNow commits at once, so the picker exists before updateTime
                // is called on it below.
                override fun onEventClick() {
                    if (selectorScheduleTimeDialog == null) {
                        selectorScheduleTimeDialog = SelectorScheduleTimeDialogSG(
                            mcontext,
                            0
                        )
                    }
                    selectorScheduleTimeDialog!!.setSelectorScheduleTimeListener(object : SelectorScheduleTimeDialogSG.SelectorScheduleTimeListener {
                        override fun scheduleTime(
                            isAllDay: Boolean,
                            hour: String,
                            min: String
                        ) {
                            // Choosing all day resets both ends to 00:00 and 23:59 and sets
                            // remindType to 0. Both millis are then rewritten whichever tab is
                            // active.
                            scheduleTimeBean!!.isAllDay = isAllDay
                            if (isAllDay) {
                                requireView().findViewById<TextView>(R.id.tv_selector_schedule_data)
                                    .setText("全天")
                                scheduleTimeBean!!.remindType = 0
                                startHour = "00"
                                startMinute = "00"
                                endHour = "23"
                                endMinute = "59"
                                // All day covers both ends, so both times are recomputed.
                                if (requireView().findViewById<TextView>(R.id.tv_start_time).isSelected) {
                                    setStartTime()
                                    setEndTime()
                                    setTimelabel(1)

                                } else if (requireView().findViewById<TextView>(R.id.tv_end_time).isSelected) {
                                    setEndTime()
                                    setStartTime()
                                    setTimelabel(2)
                                }
                            } else {
                                // A specific time sets remindType 7, which updateRemind renders
                                // the same as 0. Only the end whose tab is active takes the new
                                // hour and minute.
                                scheduleTimeBean!!.remindType = 7
                                requireView().findViewById<TextView>(R.id.tv_selector_schedule_data)
                                    .setText("$hour:$min")
                                if (requireView().findViewById<TextView>(R.id.tv_start_time).isSelected) {
                                    startHour = hour
                                    startMinute = min
                                    setStartTime()
                                    setTimelabel(1)
                                } else if (requireView().findViewById<TextView>(R.id.tv_end_time).isSelected) {
                                    endHour = hour
                                    endMinute = min
                                    setEndTime()
                                    setTimelabel(2)

                                }
                            }
                            // Any change of time resets the reminder label to none.
                            requireView().findViewById<TextView>(R.id.tv_selector_remind_date)
                                .setText("无")

                        }
                    })
                    selectorScheduleTimeDialog!!.showNow(
                        childFragmentManager,
                        "selectorScheduleTimeDialog"
                    )
                    //选择时间
                    selectorScheduleTimeDialog!!.updateTime(
                        scheduleTimeBean!!.isAllDay,
                        if (requireView().findViewById<TextView>(R.id.tv_start_time).isSelected) {
                            // The picker opens on the hour and minute of whichever end's tab is
                            // active.
                            startHour
                        } else {
                            endHour
                        },
                        if (requireView().findViewById<TextView>(R.id.tv_start_time).isSelected) {
                            startMinute
                        } else {
                            endMinute
                        }
                    )
                }
            })


        //点击提醒时间
        RxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.ly_selector_remind_date),
            object : RxUtils.OnEvent {
                // The reminder picker uses the same pattern as the time picker: it is created
                // once, its listener is attached again on each click, and it is shown with showNow
                // before updateRemindType.
                override fun onEventClick() {
                    if (selectorRemindTimeDialog == null) {
                        selectorRemindTimeDialog = SelectorRemindTimeDialogSG(
                            mcontext,
                        )
                    }
                    selectorRemindTimeDialog!!.setSelectorRemindTimeListener(object : SelectorRemindTimeDialogSG.SelectorRemindTimeListener {
                        override fun remindTime(
                            remindContent: String,
                            remindTime: Int,
                            remindHourTime: String?,
                            remindMineTime: String?
                        ) {

                            scheduleTimeBean!!.remindType = remindTime
                            // Reminder types below 7 carry their own hour and minute. Higher types
                            // keep the bean's previous hour and minute.
                            if (remindTime < 7) {
                                scheduleTimeBean!!.remindHourTime = remindHourTime
                                scheduleTimeBean!!.remindMineTime = remindMineTime
                            }
                            requireView().findViewById<TextView>(R.id.tv_selector_remind_date)
                                .setText(remindContent)

                        }
                    })
                    selectorRemindTimeDialog!!.showNow(
                        childFragmentManager,
                        "selectorRemindTimeDialog"
                    )
                    // The picker is preloaded from the bean. remindType must be non-null here.
                    selectorRemindTimeDialog!!.updateRemindType(
                        scheduleTimeBean!!.isAllDay,
                        scheduleTimeBean!!.remindHourTime,
                        scheduleTimeBean!!.remindMineTime,
                        scheduleTimeBean!!.remindType!!
                    )
                }
            })


        //点击重复
        RxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.ly_repeat_date),
            object : RxUtils.OnEvent {
                // The repeat picker is also cached. Its choice overwrites the bean's repeat type
                // and text and the row's label.
                override fun onEventClick() {
                    if (selectorRepeatTimeDialog == null) {
                        selectorRepeatTimeDialog = SelectorRepeatTimeDialogSG(
                            mcontext,
                        )
                    }
                    selectorRepeatTimeDialog!!.setSelectorRepeatTimeListener(object : SelectorRepeatTimeDialogSG.SelectorRepeatTimeListener {
                        override fun repeatTime(repeatContent: String, repeatTime: Int) {

                            scheduleTimeBean!!.repeatType = repeatTime
                            scheduleTimeBean!!.repeatContent = repeatContent
                            requireView().findViewById<TextView>(R.id.tv_repeat_date)
                                .setText(repeatContent)
                        }
                    })
                    selectorRepeatTimeDialog!!.showDialog(childFragmentManager)
                }
            })


        // Without a SelectorTimeListener, tapping Confirm does nothing and the dialog stays open.
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            if (mSelectorTimeListener != null) {
                // The tap is rejected when there is no bean, or when either the start or the end
                // time is 0.
                if (scheduleTimeBean == null || scheduleTimeBean!!.startDayTime != null && scheduleTimeBean!!.startDayTime == 0L || scheduleTimeBean!!.endDayTime != null && scheduleTimeBean!!.endDayTime == 0L)
                    Toast.makeText(mcontext, "请选择开始结束时间", Toast.LENGTH_SHORT).show()
                else {
                    // The ends are compared at minute precision. Each is formatted as a 12-digit
                    // yyyyMMddHHmm number, whose fields run from largest to smallest, so numeric
                    // order is calendar order. Seconds are dropped, which matters because
                    // setStartTime and setEndTime keep the seconds of the moment they run.
                    if (scheduleTimeBean != null && SimpleDateFormat("yyyyMMddHHmm").format(
                            scheduleTimeBean!!.startDayTime
                        ).toLong() > SimpleDateFormat("yyyyMMddHHmm").format(
                            scheduleTimeBean!!.endDayTime
                        ).toLong()
                    ) {
                        Toast.makeText(
                            mcontext,
                            "结束时间不能小于开始时间",
                            Toast.LENGTH_SHORT
                        ).show()

                        return@setOnClickListener

                    }
                    // Equal numbers mean the two ends fall on the same minute, which is also
                    // rejected, so a range must be at least one minute long.
                    if (scheduleTimeBean != null && SimpleDateFormat("yyyyMMddHHmm").format(
                            scheduleTimeBean!!.startDayTime
                        ).toLong() == SimpleDateFormat("yyyyMMddHHmm").format(
                            scheduleTimeBean!!.endDayTime
                        ).toLong()
                    ) {
                        Toast.makeText(
                            mcontext,
                            "结束时间不能等于开始时间",
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener

                    }
                    // The listener receives the dialog's own bean instance, and the dialog then
                    // closes through dismiss.
                    mSelectorTimeListener!!.confirmTime(scheduleTimeBean!!)
                    dismiss()
                }
            }
        }


    }

    /**
     * Does nothing when no end day is set, and requires the bean to be non-null. The calendar
     * starts from now and has its year, month, day, hour and minute replaced, while seconds and
     * millis are left as they were. The calendar's month is 1-based, so month 3 becomes MONTH 2,
     * and endHour "23" with endMinute "59" gives 23:59 on that day.
     */
    internal fun setEndTime() {
        if (isEndCalendar != null) {
            val calendar = java.util.Calendar.getInstance()
            calendar[java.util.Calendar.YEAR] = isEndCalendar!!.year
            calendar[java.util.Calendar.MONTH] = isEndCalendar!!.month - 1
            calendar[java.util.Calendar.DATE] = isEndCalendar!!.day
            calendar[java.util.Calendar.HOUR_OF_DAY] = Integer.parseInt(endHour)
            calendar[java.util.Calendar.MINUTE] = Integer.parseInt(endMinute)
            scheduleTimeBean!!.endDayTime = calendar.timeInMillis

        }
    }

    /**
     * Styling only: the end tab is drawn as active and the start tab as normal. Selection state
     * and the calendar are left alone.
     */
    private fun setEndTimeView() {
        requireView().findViewById<TextView>(R.id.tv_end_time)
            .setTextColor(mcontext.resources.getColor(R.color.saffron))
        requireView().findViewById<TextView>(R.id.tv_end_time)
            .setBackgroundResource(R.drawable.bg_tab_selected)
        requireView().findViewById<TextView>(R.id.tv_end_time).setTypeface(null, Typeface.BOLD)

        requireView().findViewById<TextView>(R.id.tv_start_time)
            .setTextColor(mcontext.resources.getColor(R.color.tab_text_normal))
        requireView().findViewById<TextView>(R.id.tv_start_time)
            .setBackgroundColor(mcontext.resources.getColor(R.color.tab_bg_normal))
        requireView().findViewById<TextView>(R.id.tv_start_time).setTypeface(null, Typeface.NORMAL)


    }

    /**
     * Mirrors setEndTime for the start day, using startHour and startMinute.
     */
    internal fun setStartTime() {
        if (isStartCalendar != null) {
            val calendar = java.util.Calendar.getInstance()
            calendar[java.util.Calendar.YEAR] = isStartCalendar!!.year
            calendar[java.util.Calendar.MONTH] = isStartCalendar!!.month - 1
            calendar[java.util.Calendar.DATE] = isStartCalendar!!.day
            calendar[java.util.Calendar.HOUR_OF_DAY] = Integer.parseInt(startHour)
            calendar[java.util.Calendar.MINUTE] = Integer.parseInt(startMinute)
            scheduleTimeBean!!.startDayTime = calendar.timeInMillis

        }
    }

    /**
     * Makes the start tab active and puts the calendar back in start mode. The range is cleared
     * and only the start day is reselected, so the end highlight disappears until the end tab is
     * chosen again.
     */
    private fun setStartView() {
        requireView().findViewById<TextView>(R.id.tv_start_time).isSelected = true
        requireView().findViewById<TextView>(R.id.tv_end_time).isSelected = false
        requireView().findViewById<CalendarView>(R.id.calendarView).setStartRange(true)
        requireView().findViewById<TextView>(R.id.tv_start_time)
            .setTextColor(mcontext.resources.getColor(R.color.saffron))
        requireView().findViewById<TextView>(R.id.tv_start_time)
            .setBackgroundResource(R.drawable.bg_tab_selected)
        requireView().findViewById<TextView>(R.id.tv_start_time).setTypeface(null, Typeface.BOLD)

        requireView().findViewById<TextView>(R.id.tv_end_time)
            .setTextColor(mcontext.resources.getColor(R.color.tab_text_normal))
        requireView().findViewById<TextView>(R.id.tv_end_time)
            .setBackgroundColor(mcontext.resources.getColor(R.color.tab_bg_normal))
        requireView().findViewById<TextView>(R.id.tv_end_time).setTypeface(null, Typeface.NORMAL)

        requireView().findViewById<CalendarView>(R.id.calendarView).clearSelectRange()
        requireView().findViewById<CalendarView>(R.id.calendarView).setSelectStartCalendar(
            isStartCalendar!!.year,
            isStartCalendar!!.month,
            isStartCalendar!!.day
        )
        if (scheduleTimeBean!!.isAllDay) {
            requireView().findViewById<TextView>(R.id.tv_selector_schedule_data)
                .setText("全天")
        } else {
            requireView().findViewById<TextView>(R.id.tv_selector_schedule_data)
                .setText("$startHour:$startMinute")
        }
        setTimelabel(1)
    }

    /**
     * A timelabel of 1 shows only the start. Any other value shows "start ～ end". Times are left
     * out when the bean is all day.
     */
    internal fun setTimelabel(timelabel: Int) {
        val time = if (scheduleTimeBean!!.isAllDay) {
            ""
        } else {
            "$startHour:$startMinute"
        }
        val endTime = if (scheduleTimeBean!!.isAllDay) {
            ""
        } else {
            "$endHour:$endMinute"
        }
        var startTimeShow = ""
        // A result of 0 from getOverDate shows the word for today instead of MM-dd. For example, a
        // non-all-day range from today at 09:00 to a later day at 10:00 renders as the today word
        // with 09:00, then ～, then that day's MM-dd with 10:00.
        val isStartOverDate = DateUtils.getOverDate(isStartCalendar!!.timeInMillis)
        if (isStartOverDate == 0) {
            startTimeShow = "今天 " + time
        } else {
            startTimeShow =
                SimpleDateFormat("MM-dd").format(isStartCalendar!!.timeInMillis) + " " + time
        }

        if (timelabel == 1) {
            requireView().findViewById<TextView>(R.id.tvTimeShow).setText(startTimeShow)
        } else {
            // isEndCalendar must be non-null whenever a timelabel other than 1 is requested.
            val isEndOverDate = DateUtils.getOverDate(isEndCalendar!!.timeInMillis)
            if (isEndOverDate == 0) {
                requireView().findViewById<TextView>(R.id.tvTimeShow)
                    .setText(startTimeShow + " ～ 今天 " + endTime)
            } else {
                requireView().findViewById<TextView>(R.id.tvTimeShow).setText(
                    startTimeShow + " ～ " + SimpleDateFormat("MM-dd").format(
                        isEndCalendar!!.timeInMillis
                    ) + " " + endTime
                )
            }
        }


    }





    /**
     * Maps remindType to its label. Types 1 to 6 append the bean's reminder hour and minute, 0 and
     * 7 both show none, and 8 to 13 show fixed text. A value not listed leaves the label as it
     * was.
     */
    private fun updateRemind() {
     if(scheduleTimeBean!=null) {
         when (scheduleTimeBean!!.remindType) {
             8 -> {
                 requireView().findViewById<TextView>(R.id.tv_selector_remind_date)
                     .setText("准时")
             }

             0, 7 -> {
                 requireView().findViewById<TextView>(R.id.tv_selector_remind_date)
                     .setText("无")
             }
             1 -> {
                 requireView().findViewById<TextView>(R.id.tv_selector_remind_date)
                     .setText("当天(" + scheduleTimeBean!!.remindHourTime + ":" + scheduleTimeBean!!.remindMineTime + ")")
             }
             2 -> {
                 requireView().findViewById<TextView>(R.id.tv_selector_remind_date)
                     .setText("提前1天(" + scheduleTimeBean!!.remindHourTime + ":" + scheduleTimeBean!!.remindMineTime + ")")

             }
             3 -> {
                 requireView().findViewById<TextView>(R.id.tv_selector_remind_date)
                     .setText("提前2天(" + scheduleTimeBean!!.remindHourTime + ":" + scheduleTimeBean!!.remindMineTime + ")")
             }
             4 -> {
                 requireView().findViewById<TextView>(R.id.tv_selector_remind_date)
                     .setText("提前3天(" + scheduleTimeBean!!.remindHourTime + ":" + scheduleTimeBean!!.remindMineTime + ")")
             }
             5 -> {
                 requireView().findViewById<TextView>(R.id.tv_selector_remind_date)
                     .setText("提前5天(" + scheduleTimeBean!!.remindHourTime + ":" + scheduleTimeBean!!.remindMineTime + ")")
             }
             6 -> {
                 requireView().findViewById<TextView>(R.id.tv_selector_remind_date)
                     .setText("提前一周(" + scheduleTimeBean!!.remindHourTime + ":" + scheduleTimeBean!!.remindMineTime + ")")

             }
             10 -> {
                 requireView().findViewById<TextView>(R.id.tv_selector_remind_date)
                     .setText("提前30分钟")
             }
             11 -> {
                 requireView().findViewById<TextView>(R.id.tv_selector_remind_date)
                     .setText("提前1小时")
             }
             12 -> {
                 requireView().findViewById<TextView>(R.id.tv_selector_remind_date)
                     .setText("提前1天")
             }
             13 -> {
                 requireView().findViewById<TextView>(R.id.tv_selector_remind_date)
                     .setText("提前2天")
             }
             9 -> {
                 requireView().findViewById<TextView>(R.id.tv_selector_remind_date)
                     .setText("提前5分钟")
             }
         }
     }
    }

    /**
     * Used for type 2. It hides the reminder and repeat rows and their dividers, so only dates and
     * times can be edited.
     */
    private fun updateType() {
        if (requireView().findViewById<LinearLayout>(R.id.ly_selector_remind_date) != null) {
            requireView().findViewById<LinearLayout>(R.id.ly_selector_remind_date).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.ly_repeat_date).visibility = View.GONE
            requireView().findViewById<View>(R.id.view_repeat_date).visibility = View.GONE
            requireView().findViewById<View>(R.id.view_selector_remind_date).visibility = View.GONE
        }
    }

    /**
     * The child pickers are kept across clicks so that each is built only once.
     */
    internal var selectorScheduleTimeDialog: SelectorScheduleTimeDialogSG? = null
    internal var selectorRemindTimeDialog: SelectorRemindTimeDialogSG? = null
    internal var selectorRepeatTimeDialog: SelectorRepeatTimeDialogSG? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_selector_date
    }

    /**
     * Called from dismiss on every close that goes through it.
     */
    interface DismissListener {
        fun onDismiss()
    }

    /**
     * Receives the bean only after it has passed the Confirm checks.
     */
    interface SelectorTimeListener {
        fun confirmTime(scheduleTimeBean: ScheduleTimeBean)
    }

    /**
     * The listener runs first, while the dialog is still attached.
     */
    override fun dismiss() {
        if (mListener != null) {
            mListener!!.onDismiss()
        }
        super.dismiss()

    }

    /**
     * The style is set in onCreate, so it applies before the dialog is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE,
            R.style.sgcenterDialog
        )
    }

    /**
     * initView relies on requireView, so it must run only after the base class has created the
     * view.
     */
    override fun viewCreated(view: View, savedInstanceState: Bundle?) {
        super.viewCreated(view, savedInstanceState)
        initView()
    }


    fun setDismissListener(listener: DismissListener) {
        mListener = listener
    }

    /**
     * Must be set for Confirm to do anything.
     */
    fun setSelectorTimeListener(listener: SelectorTimeListener) {
        mSelectorTimeListener = listener

    }


}
