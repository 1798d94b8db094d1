/*
 * Renders one month as a grid of week rows, each with seven day cells and stacked schedule bars,
 * and turns taps and long-press drags on the cells into a day detail dialog or a schedule creation
 * dialog. onResume and the two event handlers ask MonthViewPresenter for monthTime's days while
 * the grid is not built, and the days arrive through onDaysLoaded. addChildView then builds the
 * rows on a posted pass, filling rowLayouts and views in the same order as days. onScheduleLoaded
 * leads to queryScheduleByTime, whose view-model observer sorts the schedules and hands them to
 * updateAndShow once per week row. Creating a schedule inserts it through the view model and posts
 * an update_schedule event that this class also handles.
 */
package com.rs.memo.pickupl.ui.monthview

import android.annotation.SuppressLint
import android.content.ClipData
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.InputType
import android.util.Log
import android.util.Range
import android.view.DragEvent
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.alarm.SGConfig
import com.rs.memo.pickupl.bean.SGScheduleMsg
import com.rs.memo.pickupl.bean.SGWallMsg
import com.rs.memo.pickupl.dao.SGScheduleDaoBean
import com.rs.memo.pickupl.ui.base.SGBaseVMFragment
import com.rs.memo.pickupl.ui.home.dialog.BottomScheduleCreateDialog
import com.rs.memo.pickupl.utils.ColorUtils
import com.rs.memo.pickupl.utils.DateUtils
import com.rs.memo.pickupl.utils.DisplayUtil
import com.rs.memo.pickupl.utils.RxUtils
import com.rs.memo.pickupl.utils.SPUtils
import com.rs.memo.pickupl.utils.StringUtils
import com.rs.memo.pickupl.utils.TypedValueUtils
import com.rs.memo.pickupl.view.GridLineView
import com.rs.memo.pickupl.view.MonthDayDetailLinearLayout
import com.rs.memo.pickupl.vm.ScheduleModelKJ

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * monthTime is a timestamp inside the month to show: presenter.onDateSelected, setStatu and the
 * row-0 fill test read it. Most methods dereference hostActivity with !!, so it must be set before
 * the grid is built.
 */
class ItemMonthViewFragmentSG(
    var monthIndex: Int = 0,
    var monthTime: Long = 0L,
    var hostActivity: FragmentActivity? = null
) : SGBaseVMFragment<ScheduleModelKJ>(), MonthViewCallbacks.DataListener {
    /**
     * Kept in step with the NestedScrollView offset by the listener in initData, and set back to 0
     * by the wall event.
     */
    var scroY: Int = 0
    /**
     * addChildView sets cellHeight and cellWidth from the root view's size: height / rowCount and
     * width / 7, with integer division done before the conversion to float.
     */
    var cellHeight = 0f //行高
    var cellWidth = 0f //列宽
    var rowCount = 5 //行数
    /**
     * Index i holds week row i, which is the pos that updateAndShow and the drag listener look up.
     */
    var rowLayouts = mutableListOf<RelativeLayout>() //行布局
    /**
     * Filled with each inflated day label in addView and emptied when addChildView rebuilds.
     */
    var textCells = mutableListOf<RelativeLayout>()
    /**
     * One transparent container per day in the same order as days, so views[i] belongs to days[i];
     * clearSelectView, refreItem and the drag listener all rely on that pairing.
     */
    var views = mutableListOf<View>()
    /**
     * Set by onDaysLoaded; a size of 35 gives five rows and any other size gives six.
     */
    var days: List<DayItem> = mutableListOf()
    /**
     * Becomes true once addChildView has built the rows; while it is false, onResume and the
     * events ask the presenter for the month's days again.
     */
    var isRender = false
    var presenter: MonthViewPresenter? = null//日程数据提供器
    var monthViewDayDetailDialog: MonthViewDayDetailDialogSG? = null
    var bottomScheduleCreateDialog: BottomScheduleCreateDialog? = null
    /**
     * Column width for the day containers, computed in addView; the drag listener divides event.x
     * by it to find the column.
     */
    var width = 0f
    /**
     * 1-based index of the row being built. addChildView sets it back to 1 and advances it up to
     * rowCount.
     */
    var position = 1
    /**
     * Indices of the cells a drag has highlighted: the days showBottomDialog creates a schedule for.
     */
    var dragIndices = mutableSetOf<Int>()
    /**
     * Checked before the current day timestamps are resent to the presenter; the wall event sets
     * it back to false.
     */
    var pending: Boolean = false
    var selectDate = mutableListOf<DayItem>()
    /**
     * The day whose detail dialog is open: set when a cell is tapped and replaced by the dialog's
     * UpdateTimeListener, so scheduleCreate builds its date from the day the dialog shows last.
     */
    private var selectorTime = 0L
    /**
     * Bars added to each row by updateAndShow, kept so the next call for that row can remove them
     * before laying the row out again.
     */
    var rowTextViews = mutableMapOf<RelativeLayout, List<TextView>>()
    /**
     * Latest result of the schedule query, re-sorted in place each time the observer runs.
     */
    private var scheduleList = mutableListOf<SGScheduleDaoBean>()


    /**
     * Starts a platform drag from a long-pressed day container, with empty clip data and a
     * DragShadow. The drag events reach DragListener, which is set on lineLayout, so the
     * coordinates it reads are relative to the grid container that holds the rows.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun dragView(view: View) {
        val shadow = DragShadow(view, view)
        // startDragAndDrop exists from API 24; older platforms go through startDrag with the same
        // arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.startDragAndDrop(
                ClipData.newPlainText("", ""),
                shadow,
                null,
                0
            )
        } else {
            view.startDrag(
                ClipData.newPlainText("", ""),
                shadow,
                null,
                0
            )


        }
        requireView().findViewById<MonthDayDetailLinearLayout>(R.id.lineLayout)
            .setOnDragListener(DragListener())
    }

    /**
     * Builds a bar background from scheduleItem.note. A null note keeps colorAccent. An empty note becomes
     * "monthbg_color_2". Names starting with "monthbg" are looked up in ColorUtils.getBackgroundColors(), and a
     * missing key throws on !!. Any other value must parse as an Int, or parseInt throws.
     */
    private fun getDrawable(scheduleItem: ScheduleItem, fill: Boolean): Pair<Boolean, Drawable> {
        val context = hostActivity!!
        var defalutColor = context.resources.getColor(R.color.colorAccent)
        val drawable = GradientDrawable()
        drawable.cornerRadius = TypedValueUtils.getInt(context, 2).toFloat()
        val note = scheduleItem.note
        Log.v("背景", "" + note)
        var bgcolor = note
        if (bgcolor != null) {
            if (bgcolor.isEmpty()) {
                bgcolor = "monthbg_color_2"
            }
            if (StringUtils.startsWith(bgcolor, "monthbg", false)) {
                val s = ColorUtils.getBackgroundColors()[bgcolor]

                defalutColor = context.resources.getColor(s!!)
            } else {
                defalutColor = ColorUtils.getColorWithAlpha(Integer.parseInt(bgcolor), 100)
            }

        }
        drawable.setColor(defalutColor)
        // An unfilled bar is drawn at alpha 112 of 255, and the returned flag, which is true
        // exactly when fill is false, makes updateAndShow give the bar its faded text color.
        if (!fill) {
            drawable.alpha = 112
        }
        return Pair(!fill, drawable)
    }


    /**
     * Stamps the creation time and asks the view model to insert the bean with the tag
     * "save_schedule_insert". The statusMessage observer reacts only to that tag: it shows a
     * toast, posts update_schedule so that onEvent resends the dates to the presenter, and passes
     * the bean to SGConfig.scheduleNextSchedule.
     */
    private fun insertSchedule(bean: SGScheduleDaoBean) {
        bean.creatTime = System.currentTimeMillis()
        mViewModel.insertSchedule(bean, "save_schedule_insert")
        mViewModel.statusMessage.observe(this, Observer {
            if (it == "save_schedule_insert") {
                Toast.makeText(requireActivity(), "创建成功", Toast.LENGTH_SHORT).show()
                EventBus.getDefault().post(SGScheduleMsg.getInstance("update_schedule"))
                SGConfig.scheduleNextSchedule(bean)
            }
        })
    }


    /**
     * 获取本月第一天
     */
    fun getMonthFirstDay(): Long {
        // Built from the current clock, not from monthTime; queryScheduleByTime uses it only as
        // the start of the range while days is empty.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.add(Calendar.MONTH, 0)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        return calendar.timeInMillis
    }

    /**
     * 获取本月最后一天
     */
    fun getMonthLastDay(): Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        return calendar.timeInMillis
    }

    /**
     * Queries the schedules from the first to the last entry of days whose curMonthDay is set, and
     * falls back to the current calendar month when days is empty. The results come back through
     * the view model's schedules LiveData, observed with this fragment as the owner.
     */
    private fun queryScheduleByTime() {
        var startTime = getMonthFirstDay()
        var endTime = getMonthLastDay()
        if (days.isNotEmpty()) {
            for (i in 0..days.size - 1) {
                if (days[i].curMonthDay) {
                    startTime = days[i].date
                    break
                }
            }
            for (i in days.size - 1 downTo 0) {
                if (days[i].curMonthDay) {
                    endTime = days[i].date
                    break
                }
            }
        }
        mViewModel.queryScheduleByTime(startTime, endTime)
        mViewModel.schedules.observe(this, Observer { schedulesData ->
            scheduleList = schedulesData.toMutableList()
            val scheduleItems = mutableListOf<ScheduleItem>()
            //优先级降序
            if (scheduleList.size > 0) {
                // Sorts ascending by priorityleve and then creatTime, and reversing makes that
                // descending. For example, priorities 1, 3, 2 become 1, 2, 3 and then 3, 2, 1. The
                // stable sort that follows groups the items by isComplate in ascending order while
                // keeping the descending order inside each group.
                scheduleList.sortWith(
                    compareBy({ it.priorityleve },
                        { it.creatTime })
                )
                scheduleList.reverse()
                scheduleList.sortWith(Comparator { o1, o2 ->
                    compareValues(
                        o1.isComplate,
                        o2.isComplate
                    )
                })
                for (i in 0..scheduleList.size - 1) {
                    val scheduleItem = ScheduleItem(System.currentTimeMillis())
                    // Both day times are dereferenced with !!, so a schedule without a start or
                    // end day time throws here.
                    val sTime = scheduleList[i].startDayTime!!
                    val eTime = scheduleList[i].endDayTime!!
                    scheduleItem.startTime = sTime
                    scheduleItem.endTime = eTime
                    Log.v("开始时间", "" + sTime)
                    Log.v("结束时间", "" + eTime)
                    // android.util.Range requires the upper bound to be no lower than the lower
                    // bound, and its constructor throws if eTime is before sTime.
                    scheduleItem.timeSection = Range(sTime, eTime)
                    scheduleItem.title = scheduleList[i].scheduleTitle
                    // The month-view background string becomes the bar color through getDrawable.
                    scheduleItem.note = scheduleList[i].monthViewBackground
                    scheduleItems.add(scheduleItem)
                }
            }
            // When currentTime is 0, setStatu(false) selects the first day of monthTime's month
            // and highlights it.
            if (currentTime == 0L) {
                setStatu(false)
            }
            // With 35 days this gives five weeks and with 42 it gives six. For week i, d1 is the
            // start of days[7i] and d2 is the end of days[7i + 6], so week 1 spans days[7] to
            // days[13].
            val weekCount = days.size / 7
            for (i in 0 until weekCount) {
                val d1 = DateUtils.dayStart(days[7 * i].timeMillis)
                val d2 = DateUtils.dayEnd(days[7 * (1 + i) - 1].timeMillis)

                // Every item with a time range goes to every week; updateAndShow clips each item
                // to d1..d2 and skips it where its width comes out zero or less.
                val filterBeenList: MutableList<ScheduleItem> = ArrayList()
                for (scheduleItem in scheduleItems) {
                    if (scheduleItem.timeSection != null) {
                        filterBeenList.add(scheduleItem)
                    }
                }

                updateAndShow(filterBeenList, i, d1, d2)
            }

        })
    }

    /**
     * The day to highlight; addView reapplies it after each row is built, and setStatu replaces
     * it.
     */
    var currentTime: Long = System.currentTimeMillis()

    /**
     * Rebuilds the whole grid from list, so list must hold rowCount * 7 entries, because addView
     * reads seven days per row. Example: a root view of 1200 by 1050 px with 42 days gives six
     * rows, cellHeight 200 and cellWidth 150.
     */
    fun addChildView(list: List<DayItem>?) {
        rowCount = if (list!!.size == 35) 5 else 6
        cellHeight = (requireView().height / rowCount).toFloat()
        cellWidth = (requireView().width / 7).toFloat()
        val lineLayout = requireView().findViewById<MonthDayDetailLinearLayout>(R.id.lineLayout)
        // Removes the old rows first, so rebuilding for new days does not stack a second grid
        // under the first.
        lineLayout?.removeAllViews()

        textCells.clear()
        views.clear()
        rowLayouts.clear()
        position = 1

        // rowCount is always 5 or 6 here, so the loop always runs, building rows 1 to rowCount and
        // stopping after the row where position equals rowCount.
        if (1 < rowCount) {
            while (true) {
                val rowLayout =
                    LayoutInflater.from(hostActivity)
                        .inflate(R.layout.list_item_month_view_detail_1, null)
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    cellHeight.toInt()
                )
                rowLayout.layoutParams = layoutParams
                if (position == rowCount) {//若为最后一行则隐藏分割线
                    val markView = rowLayout.findViewById<TextView>(R.id.txtMark)
                    markView.visibility = View.GONE
                }
                val lineLayout = requireView().findViewById<MonthDayDetailLinearLayout>(R.id.lineLayout)
                lineLayout?.addView(rowLayout)
                val gridLineView = requireView().findViewById<GridLineView>(R.id.baseLayout)
                gridLineView.update(false)
                // Row 3, for example, starts at day index 14.
                val startPosition = position * 7 - 7 // startPosition表示当前行首个item的position
                rowLayouts.add(rowLayout as RelativeLayout) //依次添加行布局进 rowLayouts list
                addView(position, startPosition, rowLayout) //执行addView对每行进行item显示
                if (position == rowCount) break
                else position += 1
            }
        }
        // From now on onResume and the events skip onDateSelected until the wall event clears the
        // flag.
        isRender = true

    }

    val time: Long
        get() = monthTime

    fun addView(row: Int, startPosition: Int, rowLayout: RelativeLayout) {
        // Reads the night-mode flag, then sizes each container column as the screen width minus
        // six gaps of TypedValueUtils.getFloat(0.5f), divided by 7. For example, 1080 px with a
        // 1.5 px gap gives (1080 - 9) / 7 = 153.
        val nightMode =
            SPUtils.getInstance().getBoolean("isNight", false)
        // 每行的7个item
        width =
            (DisplayUtil.getScreenWidthPixels(hostActivity!!) - TypedValueUtils.getFloat(
                hostActivity!!,
                0.5f
            ) * 6) / 7

        // Each row takes days[startPosition] to days[startPosition + 6] and adds, for each day, a
        // transparent container that carries the selection background and the click targets, plus
        // the inflated day label laid over it.
        for (index in 0..6) {
            var day = days[startPosition + index]
            val continerView = View(context)
            continerView.layoutParams = RelativeLayout.LayoutParams(
                width.toInt(),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Each column is offset by index widths plus index gaps; with width 153 and gap 1.5,
            // index 2 starts at x 309.
            continerView.x = width * index + index * TypedValueUtils.getFloat(
                hostActivity!!,
                0.5f
            )
            // The day timestamp in the tag is what refreItem compares against and what the tap
            // handler casts back to Long.
            continerView.tag = day.timeMillis
            var root =
                LayoutInflater.from(requireContext()).inflate(
                    R.layout.list_item_month_view_detail_0,
                    null

                )
            val txtView = root.findViewById<TextView>(R.id.txtDay)
            txtView.setText(DateTime(day.timeMillis).dayOfMonth.toString())
            val lunarTextView = root.findViewById<TextView>(R.id.txtLunar)
            lunarTextView.setText(day.lunarName)
            // Today's cell gets the highlighted number and border at once and becomes
            // selectedView, so the next refreItem clears its border.
            if (day.isTodayFlag) {
                root.findViewById<TextView>(R.id.txtDay)
                    .setBackgroundResource(R.drawable.today_onclik_bg)
                root.findViewById<TextView>(R.id.txtDay)
                    .setTextColor(hostActivity!!.resources.getColor(R.color.text_color))
                continerView.background = hostActivity!!.resources.getDrawable(R.drawable.semicircle_border)
                selectedView = continerView

            } else {
                root.findViewById<TextView>(R.id.txtDay).setBackground(null)
                //判断是否是当月的日期
                if (day.isCurMonthDayFlag) {
                    val dayOfWeek = DateUtils.getDayOfWeek(day.timeMillis)

                    if (dayOfWeek != 7 && dayOfWeek != 1) {
                        if (!nightMode) {
                            root.findViewById<TextView>(R.id.txtLunar)
                                .setTextColor(hostActivity!!.resources.getColor(R.color.C1_333333))

                            root.findViewById<TextView>(R.id.txtDay)
                                .setTextColor(hostActivity!!.resources.getColor(R.color.C1_333333))
                        } else {
                            root.findViewById<TextView>(R.id.txtLunar)
                                .setTextColor(hostActivity!!.resources.getColor(R.color.text_color))
                            root.findViewById<TextView>(R.id.txtDay)
                                .setTextColor(hostActivity!!.resources.getColor(R.color.text_color))
                        }
                    } else {
                        //周六日用蓝色字体表示
                        root.findViewById<TextView>(R.id.txtLunar)
                            .setTextColor(hostActivity!!.resources.getColor(R.color.C4_25A0FF))

                        root.findViewById<TextView>(R.id.txtDay)
                            .setTextColor(hostActivity!!.resources.getColor(R.color.C4_25A0FF))

                    }
                } else {
                    // Days outside the month are grey, with separate shades for day and night
                    // mode.
                    if (!nightMode) {
                        root.findViewById<TextView>(R.id.txtLunar)
                            .setTextColor(hostActivity!!.resources.getColor(R.color.color7D7D7D))

                        root.findViewById<TextView>(R.id.txtDay)
                            .setTextColor(hostActivity!!.resources.getColor(R.color.color7D7D7D))
                    } else {
                        root.findViewById<TextView>(R.id.txtLunar)
                            .setTextColor(hostActivity!!.resources.getColor(R.color.colorOD0D0D0))

                        root.findViewById<TextView>(R.id.txtDay)
                            .setTextColor(hostActivity!!.resources.getColor(R.color.colorOD0D0D0))
                    }
                }
            }

            // Labels are TypedValueUtils.getInt(30) tall and placed on cellWidth columns, while
            // the containers under them use width plus the gaps.
            root.layoutParams = RelativeLayout.LayoutParams(
                cellWidth.toInt(),
                TypedValueUtils.getInt(hostActivity!!, 30)
            )
            root.x = index * cellWidth
            root.tag = day.timeMillis
            // Records the cell bounds in row coordinates. For row 2, index 3, width 153, gap 1.5
            // and cellHeight 200, left is 463.5, right is 616.5, top is 200 and bottom is 400.
            day.setLeftPointx(index * width + index * TypedValueUtils.getFloat(hostActivity!!, 0.5f))
            day.setRightPointx((index+1) * width + index * TypedValueUtils.getFloat(hostActivity!!, 0.5f))
            day.setPointTopy((row-1) * cellHeight)
            day.setPointBottomy((row) * cellHeight)
            textCells.add(root as RelativeLayout)
            viewOnclick(continerView)
            // The container is added before the label, so the label draws on top of the selection
            // border.
            rowLayout.addView(continerView)
            rowLayout.addView(root)
            views.add(continerView)
        }
        // Reapplies the highlight after each row, since the cell for currentTime may be in the row
        // just built.
        refreItem(currentTime)
    }

    /**
     * days must not be null, since it goes through !!. The build is posted to the root view, so
     * addChildView runs on a later main-thread pass and reads the view's size there instead of
     * inside this callback.
     */
    override fun onDaysLoaded(days: List<DayItem>?) {
        this.days = days!!
        views.clear()
        rowLayouts.clear()
        postAddChildView(this.days)
    }

    private fun postAddChildView(list: List<DayItem>) {
        requireView().post {
            addChildView(list)
        }
    }

    /**
     * Matches the register call in initView, so events stop once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The view model comes from Koin, with no qualifier and no parameters.
     */
    override fun initVM(): ScheduleModelKJ {
        return getViewModel(ScheduleModelKJ::class, null, null)
    }

    /**
     * Drops the drag selection and clears the background of every container, the day highlight
     * included. views must hold at least days.size entries, or the loop goes out of bounds.
     */
    fun clearSelectView() {
        dragIndices.clear()
        val dayCount = days.size
        for (i in 0..dayCount - 1) {
            views[i].background = null
        }
    }

    inner class DayClickListener(
        var listenerView: View,
        var monthViewDayDetailDialog: MonthViewDayDetailDialogSG?
    ) : View.OnClickListener {
        override fun onClick(v: View) {
        }
    }

    /**
     * Wires a day container: the handler passed to RxUtils.doubleClick highlights the tapped day
     * and opens the detail dialog for it, and a long press starts a range drag.
     */
    fun viewOnclick(view: View) {
        RxUtils.doubleClick(view, object : RxUtils.OnEvent {
            override fun onEventClick() {
                clearSelectView()
                val tag = view.tag
                if (tag != null) {
                    var dayTime: Long = tag as Long
                    refreItem(dayTime)
                    // The dialog reference is cleared on dismiss, so a later tap builds a fresh
                    // dialog.
                    monthViewDayDetailDialog =
                        MonthViewDayDetailDialogSG(hostActivity, dayTime)
                    monthViewDayDetailDialog!!.setDismissListener(object :
                        MonthViewDayDetailDialogSG.DismissListener {
                        override fun onDismiss() {
                            monthViewDayDetailDialog = null
                        }
                    })
                    selectorTime = dayTime
                    monthViewDayDetailDialog!!.setCreateScheduleListenerr(object :
                        MonthViewDayDetailDialogSG.CreateScheduleListener {
                        override fun scheduleCreate() {
                            //添加日程
                            val calendar = com.rs.memo.pickupl.calendarview.Calendar()
                            val cYear = SimpleDateFormat("yyyy").format(selectorTime) //获取年
                            calendar.year = Integer.parseInt(cYear)
                            val cMonth = SimpleDateFormat("MM").format(selectorTime) //月
                            calendar.month = Integer.parseInt(cMonth)
                            val csDay = SimpleDateFormat("dd").format(selectorTime) //日
                            calendar.day = Integer.parseInt(csDay)
                            val nYear = SimpleDateFormat("yyyy").format(System.currentTimeMillis()) //获取年
                            val nMonth = SimpleDateFormat("MM").format(System.currentTimeMillis()) //月
                            val nsDay = SimpleDateFormat("dd").format(System.currentTimeMillis()) //日
                            var isBefore = false
                            // The concatenated yyyyMMdd strings are equal only when the selected
                            // day is today, and only then is the flag passed to the create dialog
                            // true.
                            if (cYear + cMonth + csDay == nYear + nMonth + nsDay) {
                                isBefore = true
                            }
                            bottomScheduleCreateDialog = BottomScheduleCreateDialog(
                                hostActivity!!,
                                calendar,
                                isBefore
                            )
                            if (bottomScheduleCreateDialog != null) {
                                bottomScheduleCreateDialog!!.setStyle(
                                    DialogFragment.STYLE_NORMAL,
                                    R.style.BottomSheetDialogThemeTransparent
                                )
                                bottomScheduleCreateDialog!!.setScheduleListenereListener(object :
                                    BottomScheduleCreateDialog.ScheduleListener {
                                    override fun scheduleConfirm(bean: SGScheduleDaoBean) {
                                        // A confirmed schedule goes to insertSchedule through
                                        // toComplate.
                                        toComplate(bean)
                                    }
                                })

                                bottomScheduleCreateDialog!!.show(
                                    hostActivity!!.supportFragmentManager,
                                    ""
                                )
                            }
                        }

                    })
                    // Keeps selectorTime on the day the dialog currently shows, so scheduleCreate
                    // opens the create dialog for that day.
                    monthViewDayDetailDialog!!.setUpdateTimeListener(object :
                        MonthViewDayDetailDialogSG.UpdateTimeListener {
                        override fun update(time: Long) {

                            selectorTime = time
                        }
                    })
                    if (monthViewDayDetailDialog != null) {
                        // showNow attaches the dialog to the child fragment manager right away
                        // instead of on a later transaction.
                        monthViewDayDetailDialog!!.showNow(
                            childFragmentManager,
                            "monthViewDayDetailDialog"
                        )
                    }
                }
            }
        })
        // A long press clears any previous selection, gives haptic feedback even when the system
        // setting is off, and starts the drag. Returning true consumes the event.
        view.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                clearSelectView()

                v.performHapticFeedback(
                    HapticFeedbackConstants.LONG_PRESS,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                dragView(v)
                return true
            }

        })
    }

    /**
     * The list passed in is not read; the bars are built from a fresh query through
     * queryScheduleByTime.
     */
    override fun onScheduleLoaded(schedules: List<ScheduleItem>) {
        queryScheduleByTime()
    }

    fun showBottomDialog() {
        // The create dialog as scheduleCreate opens it, on the first dragged day; its range is
        // then stretched to the last one, as the dialog's own date picker would set it.
        val start = days[dragIndices.minOrNull() ?: return].timeMillis
        // dragIndices is known to be non-empty here, because the line above returns when it has no
        // minimum.
        val end = days[dragIndices.max()].timeMillis
        val calendar = com.rs.memo.pickupl.calendarview.Calendar()
        calendar.year = DateUtils.getYear(start)
        calendar.month = DateUtils.getMonth(start)
        calendar.day = DateUtils.getDay(start)
        // The flag passed to the dialog is true only when the first dragged day is today, which
        // matches what scheduleCreate computes.
        bottomScheduleCreateDialog = BottomScheduleCreateDialog(hostActivity!!, calendar, DateUtils.sameDay(Date(start), Date()))
        bottomScheduleCreateDialog!!.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogThemeTransparent)
        bottomScheduleCreateDialog!!.setScheduleListenereListener(object : BottomScheduleCreateDialog.ScheduleListener {
            override fun scheduleConfirm(bean: SGScheduleDaoBean) {
                toComplate(bean)
            }
        })
        // showNow commits the dialog at once, so its scheduleBean and view already exist for the
        // lines below.
        bottomScheduleCreateDialog!!.showNow(hostActivity!!.supportFragmentManager, "")
        // A single-day drag keeps the dialog's own range; a longer drag ends the schedule at the
        // end of the last day and shows both days as MM月dd日.
        if (end != start) {
            bottomScheduleCreateDialog!!.scheduleBean!!.endDayTime = DateUtils.dayEnd(end)
            bottomScheduleCreateDialog!!.requireView().findViewById<TextView>(R.id.tvTimeShow).text =
                SimpleDateFormat("MM月dd日").format(start) + "- " + SimpleDateFormat("MM月dd日").format(end)
        }
    }

    /**
     * Single entry point for a confirmed schedule from either create path.
     */
    private fun toComplate(bean: SGScheduleDaoBean) {
        insertSchedule(bean)

    }


    override fun setLayoutResId(): Int {
        return R.layout.vp_month1
    }

    /**
     * Registration here means the sticky wall event, if one was posted, is delivered as soon as
     * the fragment registers.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
    }

    /**
     * Tracks the scroll position in scroY as the user scrolls the grid.
     */
    override fun initData() {
        requireView().findViewById<NestedScrollView>(R.id.scrollView)
            .setOnScrollChangeListener(object : View.OnScrollChangeListener {

                override fun onScrollChange(
                    v: View?,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    val scrollView =
                        requireView().findViewById<NestedScrollView>(R.id.scrollView)!!
                    scroY = scrollView.getScrollY()
                }

            })
    }

    override fun startObserve() {
    }

    /**
     * On update_schedule, asks the presenter for the month's days when the grid is not built yet,
     * then resends the current day timestamps with false unless pending is set. The list is empty
     * while days is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(scheduleMsg: SGScheduleMsg) {
        when (scheduleMsg.message) {
            "update_schedule" -> {
                if (!isRender) {
                    if (presenter == null) {
                        presenter = MonthViewPresenter(this)
                    }
                    presenter!!.onDateSelected(monthTime)

                }
                if (!pending) {
                    if (presenter != null) {
                        val monthDays: MutableList<Long> = ArrayList()
                        for (it in days) {
                            monthDays.add(it.timeMillis)
                        }
                        presenter!!.onDatesChanged(monthDays, false)
                    }
                }
            }
        }

    }

    /**
     * Sticky, so the last wall event is delivered again on registration. Tags 123 and 124 set
     * every field back to its initial value and then reload the way onResume does. Because days
     * has just been emptied, onDatesChanged receives an empty list, and the old rows stay in
     * lineLayout until addChildView removes them.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(wallMsg: SGWallMsg) {
        when (wallMsg.tag) {
            123, 124 -> {
                scroY = 0
                cellHeight = 0f
                cellWidth = 0f
                rowCount = 5
                rowLayouts = mutableListOf<RelativeLayout>() //行布局
                textCells = mutableListOf<RelativeLayout>()
                views = mutableListOf<View>()
                days = mutableListOf<DayItem>()
                isRender = false
                presenter = null//日程数据提供器
                selectedView = null
                pending = false
                currentTime = System.currentTimeMillis()
                monthViewDayDetailDialog = null
                bottomScheduleCreateDialog = null
                width = 0f
                position = 1
                dragIndices = mutableSetOf<Int>()
                selectDate = mutableListOf<DayItem>()
                rowTextViews = mutableMapOf<RelativeLayout, List<TextView>>()

                //无数据的时候重新初始化
                if (!isRender) {
                    if (presenter == null) {
                        presenter = MonthViewPresenter(this)
                    }
                    presenter!!.onDateSelected(monthTime)

                }

                if (!pending) {
                    if (presenter != null) {
                        val monthDays: MutableList<Long> = ArrayList()
                        for (it in days) {
                            monthDays.add(it.timeMillis)
                        }
                        presenter!!.onDatesChanged(monthDays, false)
                    }
                }
            }
        }

    }

    /**
     * Reloads each time the fragment resumes: the month's days only while the grid is unbuilt, and
     * the current day timestamps whenever pending is false.
     */
    override fun onResume() {
        super.onResume()
        if (!isRender) {
            if (presenter == null) {
                presenter = MonthViewPresenter(this)
            }
            presenter!!.onDateSelected(monthTime)
        }
        if (!pending) {
            if (presenter != null) {
                val monthDays: MutableList<Long> = ArrayList()
                for (it in days) {
                    monthDays.add(it.timeMillis)
                }
                presenter!!.onDatesChanged(monthDays, false)
            }
        }
    }

    /**
     * The container that currently has the selection border; refreItem clears it before marking
     * another.
     */
    var selectedView: View? = null
    /**
     * Picks the day to select: today's start when isRefrish is true and monthTime is in the
     * current year and month, otherwise the first of monthTime's month, parsed from the year, the
     * zero-filled month and "01" with the pattern yyyyMMdd. Then it stores the day in currentTime
     * and highlights it.
     */
    fun setStatu(isRefrish: Boolean) {
        var yearText =
            DateUtils.getYear(monthTime).toString()
        var monthText =
            DateUtils.getMonth(monthTime).toString()
        var selectTime: Long
        if (isRefrish && yearText.toInt() == DateUtils.getYear(System.currentTimeMillis()) && monthText.toInt() == DateUtils.getMonth(
                System.currentTimeMillis()
            )
        ) {
            selectTime = DateUtils.dayStart(System.currentTimeMillis())
        } else {
            selectTime =
                DateUtils.parseDate(yearText + DateUtils.fillZero(monthText) + "01", "yyyyMMdd")
        }

        currentTime =
            selectTime
        refreItem(selectTime)

    }

    /**
     * Moves the selection border to the container whose tag equals timeMillis. Only an exactly
     * equal Long matches, and when none matches the current highlight stays as it is.
     */
    fun refreItem(timeMillis: Long) {
        val size = views.size
        for (j in 0..size - 1) {
            if (views[j].tag == timeMillis) {
                val continerView = views[j]
                if (selectedView != null) {
                    selectedView!!.background = null
                }
                selectedView = continerView
                continerView.setBackgroundResource(R.drawable.semicircle_border)
            }
        }

    }

    /**
     * Lays out the schedule bars for week row pos, covering d1 to d2. rowIndexs maps each lane to
     * the first column still free in it. Each bar goes into the lowest lane that is free at its
     * start column. If no lane is free, a new lane is opened and the row grows taller. Example: a
     * bar on columns 0-2 sets lane 0 to 3. A bar starting at column 3 then fits lane 0, while one
     * starting at column 1 opens lane 1.
     */
    fun updateAndShow(
        weekItems: List<ScheduleItem>,
        pos: Int,
        d1: Long,
        d2: Long
    ) {
        println("d1=" + d1 + "   j3=" + d2)
        // Layout is skipped while the host activity is finishing.
        if (hostActivity!!.isFinishing) {
            return
        }
        // A week whose row is not built yet gets no bars, which is why the rows must exist before
        // the schedules arrive.
        if (rowLayouts.isEmpty() || rowLayouts.size <= pos) {
            return
        }
        val rowView = rowLayouts[pos]

        // spaceHeight narrows each bar and shifts it right by the same amount. rowHeight starts at
        // the 35-unit date area plus one bar and grows by one bar and gap for each extra lane.
        val spaceHeight = TypedValueUtils.getInt(hostActivity!!, 1)
        val textTopSpace = TypedValueUtils.getFloat(hostActivity!!, 1.5f).toInt()

        //每个textview的高度
        val textHeightPx = TypedValueUtils.getInt(hostActivity!!, 20)
        // 当前行内容所需的高度
        var rowHeight = (TypedValueUtils.getInt(hostActivity!!, 35) + textHeightPx).toFloat()
        var currentRow = 0

        //动态添加 带行id
        val rowIndexs: MutableMap<Int, Int> = mutableMapOf()
        // Lane 0 starts free from column 0.
        rowIndexs[currentRow] = 0

        // Bars from the previous call for this row are removed first, so repeated queries do not
        // stack duplicates.
        val preView = rowTextViews.get(rowView)
        preView?.run {
            forEach { rowView.removeView(it) }
        }
        // A week with no items shrinks back to cellHeight and gets no bars.
        if (weekItems.isEmpty() && rowView.layoutParams != null) {
            val layoutParams = rowView.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = (cellHeight).toInt()
            return
        }
        val addViews = mutableListOf<TextView>()

        for (index in 0 until weekItems.size) {
            println("pos=$index")
            val item = weekItems[index]
            val startTime = item.startTime
            var sCurrent: Long
            // A start before the week, or a null start counted as 0, is clamped to d1; any other
            // start is moved to the start of its day.
            if ((startTime ?: 0L) < d1) {//小
                sCurrent = d1
            } else {
                sCurrent = DateUtils.dayStart(startTime!!)
            }
            val endTime = item.endTime
            var eCurrent = endTime ?: 0L
            // An end after the week is clamped to d2; any other end is stretched to the end of its
            // day.
            if (eCurrent > d2) {//大
                eCurrent = d2
            } else {
                eCurrent = DateUtils.dayEnd(endTime!!)
            }
            // widthDay is the DateUtils.standarDay result between the clipped ends plus one, and
            // startDay is the offset from d1. The steps below keep the bar inside seven columns:
            // startDay 5 with widthDay 4 becomes widthDay 2, and startDay -1 with widthDay 3
            // becomes startDay 0 with widthDay 2.
            var widthDay = DateUtils.standarDay(
                Date(sCurrent),
                Date(eCurrent)
            ) + 1//用毫秒值求出当前时间与开始时间的日期
            var startDay =
                DateUtils.standarDay(Date(d1), Date(sCurrent)) //用毫秒值求出当前时间与开始时间的日期
            if (widthDay + startDay > 7) {
                widthDay = 7 - startDay
            }
            if (startDay < 0) {//偏移小于0
                widthDay += startDay
                startDay = 0
            }
            if (widthDay <= 0) continue
            println("pendingRowViwe:widthDay:$widthDay->startDay:$startDay")
            // With widthDay 3, startDay 1 and cellWidth 150, the bar is 450 - spaceHeight + 1 px
            // wide and its left edge is at 150 + spaceHeight.
            var barWidth = (widthDay * cellWidth)
            var leftMargin = (startDay * cellWidth)
            var lp = RelativeLayout.LayoutParams(
                barWidth.toInt() - spaceHeight + 1,
                textHeightPx
            )
            // Collects the lanes whose next free column is no later than this bar's start column.
            val laneKeys = rowIndexs.keys.toTypedArray().map { key -> key }
            val freeLanes = mutableMapOf<Int, Int>()
            for (key in laneKeys) {
                val endIndex = rowIndexs[key]!!
                if (endIndex <= startDay) {
                    freeLanes[key] = rowIndexs[key]!!
                }
            }

            var top = 0f
            if (freeLanes.isNotEmpty()) {//取最顶上
                // Takes the lowest free lane and marks it busy up to the bar's end column; its top
                // is the 35-unit date area plus one bar height and gap for each lane above it.
                val topLane = freeLanes.keys.minOrNull()!!
                rowIndexs[topLane] = startDay + widthDay
                top =
                    ((textHeightPx + textTopSpace) * topLane).toFloat() + TypedValueUtils.getInt(
                        hostActivity!!,
                        35
                    )
            } else {
                // New lanes stop at 50; from then on, a bar with no free lane is drawn at the top
                // of the last lane.
                if (rowIndexs.size != 50) {
                    rowIndexs[rowIndexs.size] = startDay + widthDay
                    rowHeight += textHeightPx + textTopSpace
                }
                top =
                    TypedValueUtils.getInt(
                        hostActivity!!,
                        35
                    ) + (textHeightPx + textTopSpace) * (rowIndexs.size - 1).toFloat()
            }
            if (widthDay > 0) {
                val tv = TextView(context)
                // In the first week, a bar is filled only if it ends after the first day of
                // monthTime's month; in the other weeks, bars are always filled. Bars in the
                // leading days from the previous month that end before the month begins are drawn
                // faded.
                val drawable = getDrawable(
                    item,
                    if (pos == 0) {
                        val monthDate =
                            DateTime(monthTime)
                        var firstDay = monthDate.withDayOfMonth(1)
                        val firstMonthDay = DateUtils.dayStart(firstDay.getMillis())
                        item.endTime!! > firstMonthDay
                    } else {
                        true
                    }
                )

                // The same 1.5 value that spaces the lanes pads the text on both sides.
                var padding = TypedValueUtils.getFloat(hostActivity!!, 1.5f).toInt()
                tv.setPadding(padding, 0, padding, 0)
                tv.x = leftMargin + spaceHeight
                tv.y = top
                tv.layoutParams = lp
                tv.textSize = 11f
                tv.includeFontPadding = false
                tv.maxLines = 1
                tv.canScrollHorizontally(1)
                tv.background = drawable.second
                // Faded bars get the translucent text color and filled bars get the normal one.
                tv.setTextColor(
                    if (drawable.first) Color.parseColor("#70333333") else tv.resources.getColor(R.color.C1_333333)
                )
                tv.gravity = Gravity.CENTER_VERTICAL

                tv.inputType = InputType.TYPE_CLASS_TEXT
                tv.text = "" + item.title
                addViews.add(tv)
                // The row is never shorter than cellHeight and grows to rowHeight once the lanes
                // need more. With cellHeight 200 and rowHeight 260, the row becomes 260 px tall.
                val layoutParams = rowView.layoutParams as LinearLayout.LayoutParams?
                if (layoutParams != null) {
                    if (layoutParams.height.toFloat() < cellHeight || rowHeight < cellHeight) {
                        layoutParams.height = (cellHeight).toInt()
                    }
                    if (rowHeight > cellHeight) {
                        layoutParams.height = (rowHeight).toInt()
                    }
                }

            }
        }

        // The bars are added after the loop and recorded, so the next call for this row can remove
        // exactly these views.
        addViews.forEach {
            rowView.addView(it)
        }
        rowTextViews.put(rowView, addViews)
    }

    /**
     * The shadow size is fixed at 10 by 10 px, whatever the size of the dragged view.
     */
    class DragShadow(var shadowView: View, view: View) : View.DragShadowBuilder(view) {
        override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {

            outShadowSize.set(10, 10)
        }
    }

    /**
     * Maps drag coordinates on lineLayout to a cell index y * 7 + x. Example: x 400 / width 150
     * gives column 2, and y 350 in the third row layout (rows grow with their bars) gives row 2, so
     * the index is 16. x must stay in 0..6 for the index to be within views.
     */
    inner class DragListener :
        View.OnDragListener {
        override fun onDrag(v: View, event: DragEvent): Boolean {
            // The cell under the drag start becomes firstposition, the fixed end of the range, and
            // it is highlighted at once.
            if (event.action == DragEvent.ACTION_DRAG_STARTED) {
                // 拖动开始时记录起始格子
                val x = (event.x / width).toInt()
                val y = rowLayouts.indexOfLast { it.top <= event.y }
                firstposition = y * 7 + x
                val view = views[firstposition]
                view.setBackgroundResource(R.drawable.semicircle_border)
                dragIndices.add(firstposition)
            }
            // Dropping opens the create dialog for the days currently in dragIndices.
            if (event.action == DragEvent.ACTION_DROP) {
                showBottomDialog()
            }
            // On every move, the cells from firstposition to the current cell inclusive are
            // highlighted and every other cell is cleared; with the drag starting at 9 and now at
            // 3, cells 3 to 9 are selected.
            if (event.action == DragEvent.ACTION_DRAG_LOCATION) {
                // 当在这个view上绘制拖动阴影时
                val x = (event.x / width).toInt()
                val y = rowLayouts.indexOfLast { it.top <= event.y }
                val position = y * 7 + x
                val lowIndex = Math.min(firstposition, position)
                val highIndex = Math.max(firstposition, position)
                for (i in 0..days.size - 1) {
                    if (lowIndex > i || highIndex < i) {
                        views[i].background = null
                        dragIndices.remove(i)
                    } else {
                        views[i].setBackgroundResource(R.drawable.semicircle_border)
                        dragIndices.add(i)
                    }
                }

            }
            // Returning true keeps this listener receiving the drag's later events, the drop
            // included.
            return true
        }

    }

    /**
     * The cell index where the current drag started; DragListener sets it on ACTION_DRAG_STARTED
     * and measures the range from it.
     */
    var firstposition: Int = 0
}
