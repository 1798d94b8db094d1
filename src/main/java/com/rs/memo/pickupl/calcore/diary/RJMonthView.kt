/*
 * Lays out one month of a diary calendar as a seven-column grid of square day cells and handles
 * picking a single day. A caller first passes display settings through setAttrsBean. setDates then
 * rebuilds the children from a list of DateBean entries: it inflates a day cell for each in-month
 * day and adds a blank placeholder for each day of a neighbouring month. onMeasure gives every
 * cell the same square size, and onLayout places the cells row by row in child-index order. The
 * selected cell and its record mark are kept in selectedView and emptyView, which the click
 * handler and refreshEmptyView later update.
 */
package com.rs.memo.pickupl.calcore.diary

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.app.AthoughtApplication
import com.rs.memo.pickupl.calcore.bean.AttrsBean
import com.rs.memo.pickupl.calcore.bean.DateBean
import com.rs.memo.pickupl.calcore.utils.QBWNLCalendarUtil
import com.rs.memo.pickupl.utils.DateUtils
import java.util.Date
import records.RecordStore

class RJMonthView @JvmOverloads constructor(
    private val mContext: Context, attr: AttributeSet? = null
) : ViewGroup(mContext, attr, 0) {
    //参数
    private var attrsBean: AttrsBean? = null
    /**
     * Counts of previous-month and next-month entries in the last list given to setDates; both are
     * reset to zero on each call.
     */
    private var prevMonthCount = 0
    private var nextMonthCount = 0
    private val selectedDays: MutableSet<Int> = HashSet() //选中的集合
    private var currentMonth = 0 //当前月份
    /**
     * This is the ic_nothing mark inside selectedView and is kept in step with it, so
     * refreshEmptyView updates the mark of the selected day.
     */
    private var emptyView: TextView? = null //显示无事记录
    /**
     * Day cell currently drawn in the selected style, set by the default selection in setDates or
     * by a click.
     */
    private var selectedView: View? = null

    init {
        this.setBackgroundColor(Color.WHITE)
    }
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) return
        val firstChild = getChildAt(0)
        val childWidth = firstChild.measuredWidth
        val childHeight = firstChild.measuredHeight
        // Spare width is split into 14 equal gaps, one on each side of every column. For example,
        // a 700 px width with 90 px cells gives (700 - 630) / 14 = 5, so column 0 starts at 5 and
        // column 1 at 3*5 + 90 = 105.
        val horizontalSpace = (measuredWidth - childWidth * 7) / 14 //水平的间隔
        var verticalSpace = 0  //垂直的间隔

        // Only a grid of exactly 35 children (five rows) gets vertical gaps of one fifth of a cell
        // height; with any other count the rows touch.
        if (childCount == 5 * 7) {
            verticalSpace = childHeight / 5
        }
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            val col = i % 7 //第几列
            val left = (col * 2 + 1) * horizontalSpace + col * childWidth
            val row = i / 7
            // Children are placed by index, so the order of addView in setDates decides where each
            // day appears.
            val top = (childHeight + verticalSpace) * row
            childView.layout(left, top, left + childWidth, top + childHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)

        val columnWidth = sizeWidth / 7
        setMeasuredDimension(sizeWidth, sizeHeight)

        // Cells are square, using the smaller of a seventh of the width and a sixth of the height,
        // which leaves room for six rows; for 700 x 480 this is min(100, 80) = 80.
        val cellSize = Math.min(columnWidth, sizeHeight / 6)
        for (i in 0 until childCount) {
            val child = getChildAt(i)

            child.measure(
                MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY)
            )
        }
    }

    /**
     * Rebuilds all children from dates, one child per entry at its list index. A non-null
     * AttrsBean must already be set, since it is read with !! for every in-month day.
     */
    fun setDates(dates: List<DateBean>, month: Int) {
        if (childCount > 0) {
            removeAllViews()
        }
        prevMonthCount = 0
        nextMonthCount = 0
        selectedDays.clear()
        currentMonth = month
        // Ensures that at most one cell, the first one matching singleDate, gets the default
        // selection.
        var needSelect = false
        for (i in 0 until dates.size) {
            val date = dates[i]
            // type: 0 上月, 1 本月, 2 下月
            if (date.type == 0) {
                // A neighbouring-month day becomes an empty View, which holds its grid slot but
                // shows nothing and gets no click handler.
                prevMonthCount++
                addView(View(mContext), i)
            } else if (date.type == 2) {
                nextMonthCount++
                addView(View(mContext), i)
            } else {
                val dayLayout = LayoutInflater.from(mContext).inflate(R.layout.month_layout_diary, null)
                val tvDate = dayLayout.findViewById(R.id.tv_date) as TextView
                tvDate.text = date.solar[2].toString()
                //标记有事记录点
                val icNoThing = dayLayout.findViewById(R.id.ic_nothing) as TextView
                // Shows the record mark when any stored record's date array equals this day's
                // solar year, month and day; all records are scanned once per day cell.
                if (!RecordStore.allRecords()
                        .filter { record -> record.date().contentEquals(date.solar) }.isEmpty()
                ) {
                    icNoThing.visibility = View.VISIBLE
                }

                if (1 == date.type) {
                    // The day number is stored as the tag, and disabled days below replace it with
                    // -1.
                    dayLayout.tag = date.solar[2]
                    //控制可点击日期
                    if (attrsBean!!.disableStartDate != null && QBWNLCalendarUtil.dateToMillis(attrsBean!!.disableStartDate) > QBWNLCalendarUtil.dateToMillis(
                            date.solar
                        )
                    ) {
                        // Days before disableStartDate are drawn in colorLunar and added without a
                        // click listener or default selection.
                        tvDate.setTextColor(attrsBean!!.colorLunar)
                        dayLayout.tag = -1
                        addView(dayLayout, i)
                        continue
                    }
                    if (attrsBean!!.disableEndDate != null && QBWNLCalendarUtil.dateToMillis(attrsBean!!.disableEndDate) < QBWNLCalendarUtil.dateToMillis(
                            date.solar
                        )
                    ) {
                        // Days after disableEndDate are handled the same way as days before
                        // disableStartDate.
                        tvDate.setTextColor(attrsBean!!.colorLunar)
                        dayLayout.tag = -1
                        addView(dayLayout, i)
                        continue
                    }
                }
                //默认选中
                if (attrsBean!!.chooseType == 0) {//单选
                    if (attrsBean!!.singleDate != null && !needSelect && date.type == 1) {
                        // Year, month and day are compared one by one, so only the exact
                        // singleDate is preselected.
                        if (attrsBean!!.singleDate[0] == date.solar[0] && attrsBean!!.singleDate[1] == date.solar[1] && attrsBean!!.singleDate[2] == date.solar[2]) {
                            selectedView = dayLayout
                            emptyView = icNoThing
                            setDayStyle(
                                dayLayout,
                                STATE_SELECT,
                                attrsBean!!.singleDate[0],
                                attrsBean!!.singleDate[1],
                                attrsBean!!.singleDate[2]
                            )
                            needSelect = true
                        }
                    }
                }
                //控制某一天可点击
                dayLayout.setOnClickListener { v ->
                    val selectDate = date.solar[2]
                    // The click handler expects this view's parent to be an RJCalendarView;
                    // otherwise the cast throws.
                    val calendar = parent as RJCalendarView
                    val listener = calendar.singleChooseListener
                    if (date.type == 1) {
                       //当前不可选 未来时间
                        val cTime: Date? =
                            DateUtils.getTime(date.solar[0], date.solar[1], date.solar[2])
                        // Clicking a day later than the current time shows a toast and leaves the
                        // selection unchanged.
                        if (cTime != null && cTime.time > DateUtils.getCurrentTime().time) {
                            Toast.makeText(AthoughtApplication.CONTEXT, "大于当前时间不可点击", Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }
                        //当前可选
                        if (attrsBean!!.chooseType == 0) {//单选
                            calendar.setLastClickDay(selectDate)
                            // The previously selected cell goes back to the default style before
                            // the clicked one is styled, so only one cell looks selected.
                            if (selectedView != null) {
                                setDayStyle(
                                    selectedView!!,
                                    STATE_DEFAULT,
                                    date.solar[0],
                                    date.solar[1],
                                    date.solar[2]
                                )
                            }
                            setDayStyle(dayLayout, STATE_SELECT, date.solar[0], date.solar[1], date.solar[2])
                            selectedView = dayLayout
                            // emptyView follows the new selection, so refreshEmptyView updates the
                            // mark of the clicked day.
                            emptyView = selectedView!!.findViewById(R.id.ic_nothing) as TextView
                            if (listener != null) {
                                listener.onSingleChoose(v, date)
                            }
                        }
                    } else if (date.type == 0) {
                        // For a previous-month entry, the day is only remembered when
                        // isSwitchChoose is set; the calendar still moves back one month and the
                        // listener is still notified.
                        if (attrsBean!!.isSwitchChoose) {
                            calendar.setLastClickDay(selectDate)
                        }
                        calendar.lastMonth()
                        if (listener != null) {
                            listener.onSingleChoose(v, date)
                        }
                    } else if (date.type == 2) {
                        if (attrsBean!!.isSwitchChoose) {
                            calendar.setLastClickDay(selectDate)
                        }
                        calendar.nextMonth()
                        if (listener != null) {
                            listener.onSingleChoose(v, date)
                        }
                    }
                }

                addView(dayLayout, i)
            }
        }
        // Asks for a new measure and layout pass so the rebuilt cells are sized and placed.
        requestLayout()
    }
    /**
     * 设置日期样式
     */
    fun setDayStyle(view: View, type: Int, year: Int, month: Int, date: Int) {
        val textView = view.findViewById(R.id.tv_date) as TextView
        // Only the day text changes: STATE_DEFAULT clears its background and uses colorSolar,
        // while STATE_SELECT uses bg_date_select and colorChoose; any other value changes nothing.
        when (type) {
            STATE_DEFAULT -> {
                textView.setBackgroundResource(0)
                textView.setTextColor(attrsBean!!.colorSolar)
            }
            STATE_SELECT -> {
                textView.setBackgroundResource(R.drawable.bg_date_select)
                textView.setTextColor(attrsBean!!.colorChoose)
            }
        }
    }

    /**
     * 根据当天是否有记录刷新选中日期的记录标记
     */
    fun refreshEmptyView(position: Int, day: Int, flag: Boolean) {
        val yearMonth = QBWNLCalendarUtil.positionToDate(position, 1900, 1)
        // emptyView is the record mark of the selected day (the default one or the one clicked).
        // The day comes from the argument, and only the first two entries of the converted
        // position are used.
        if (emptyView != null) {
            if (RecordStore.allRecords()
                    .filter { record ->
                        (record.date().contentEquals(intArrayOf(yearMonth[0],yearMonth[1],day))) }.isEmpty()
            ) {
                // INVISIBLE hides the mark but keeps its space in the cell layout.
                emptyView!!.visibility = View.INVISIBLE
            } else {
                emptyView!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Must be called with a non-null bean before setDates or any click, since both read it with
     * !!.
     */
    fun setAttrsBean(bean: AttrsBean?) {
        attrsBean = bean
    }

    companion object {
        /**
         * Style states accepted by setDayStyle.
         */
        private const val STATE_DEFAULT = 0
        private const val STATE_SELECT = 1
    }
}
