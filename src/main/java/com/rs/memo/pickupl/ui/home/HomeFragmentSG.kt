/*
 * Home screen that shows a month calendar, marks the days covered by schedules, and lists the
 * selected day's schedules in two sections: ordinary ones and ones flagged as waiting.
 * queryScheduleByTime asks the view model for every schedule in the range of the visible month's
 * calendar cells. Its observer caches the result, marks days through addSchemeDate and fills the
 * day lists through showList. Selecting a day only re-filters that cache. A month change,
 * pull-to-refresh, an "update_schedule" EventBus message, or a return from the edit screen with
 * result 101 runs the query again. Creating a schedule in the bottom dialog or toggling completion
 * saves through the view model and then posts "update_schedule", which leads back to the re-query.
 */
package com.rs.memo.pickupl.ui.home

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.alarm.SGConfig
import com.rs.memo.pickupl.bean.SGChildTaskBean
import com.rs.memo.pickupl.bean.SGScheduleMsg
import com.rs.memo.pickupl.calendarview.Calendar
import com.rs.memo.pickupl.calendarview.CalendarView
import com.rs.memo.pickupl.dao.SGScheduleDaoBean
import com.rs.memo.pickupl.ui.base.SGBaseVMFragment
import com.rs.memo.pickupl.ui.home.adapter.NotesAdapter
import com.rs.memo.pickupl.ui.home.dialog.BottomScheduleCreateDialog
import com.rs.memo.pickupl.ui.mine.MineActivity
import com.rs.memo.pickupl.utils.RxUtils
import com.rs.memo.pickupl.utils.StatusBarUtil
import com.rs.memo.pickupl.vm.ScheduleModelKJ
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.android.synthetic.main.fragment_home_sg.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Also receives pull-to-refresh callbacks, and the refresh layout is only enabled while the
 * calendar is expanded.
 */
class HomeFragmentSG : SGBaseVMFragment<ScheduleModelKJ>(),OnRefreshListener {
    var bottomScheduleCreateDialog: BottomScheduleCreateDialog? = null
    /**
     * Mirrors the expanded or collapsed state reported by the calendar's view-change listener, so
     * the toggle button knows whether to shrink or expand.
     */
    private var isExpand = true
    /**
     * The whole result of the last month query, kept so a day selection can be filtered without
     * querying again.
     */
    private var scheduleTotalList: List<SGScheduleDaoBean> = arrayListOf()
    /**
     * Non-waiting schedules covering the selected day; it is replaced with an empty list before
     * each showList call, because showList only appends to it.
     */
    private var scheduleList = mutableListOf<SGScheduleDaoBean>()
    /**
     * Lazy because requireActivity only works once the fragment is attached.
     */
    private val mNotesAdapter: NotesAdapter by lazy { NotesAdapter(requireActivity()) }
    /**
     * Schedules covering the selected day that have isWaitTransact set; they are shown in the
     * second list.
     */
    private var scheduleWaitList = mutableListOf<SGScheduleDaoBean>()
    private val mNotesWaitAdapter: NotesAdapter by lazy { NotesAdapter(requireActivity()) }


    /**
     * Marks each visible cell that falls inside at least one schedule's start-to-end day range.
     * Days are formatted as yyyyMMdd and parsed to Int, so later days give larger numbers and the
     * time of day is ignored. For example, a schedule running from the 5th to the 7th of a month
     * marks the cells for the 5th, 6th and 7th.
     */
    private fun addSchemeDate( list: List<SGScheduleDaoBean>) {
        val map = HashMap<String, Calendar>()
        if (calendarView.currentMonthCalendars != null && calendarView.currentMonthCalendars.size > 0) {
            for (i in 0..(calendarView.currentMonthCalendars.size - 1)){
                val day = SimpleDateFormat("yyyyMMdd").format(calendarView.currentMonthCalendars[i].timeInMillis).toInt()
                for (j in 0..(list.size - 1)){
                    val startTime = SimpleDateFormat("yyyyMMdd").format(list[j].startDayTime!!).toInt()
                    val endTime = SimpleDateFormat("yyyyMMdd").format(list[j].endDayTime!!).toInt()
                    if (startTime <= day && endTime >= day ){
                        // Keyed by the cell's toString, so a day covered by several schedules is
                        // stored once.
                        map[calendarView.currentMonthCalendars[i].toString()] = calendarView.currentMonthCalendars[i]
                    }
                }
            }
        }
        // Runs even when the map is empty because no cell matched.
        calendarView.setSchemeDate(map)
    }

    private fun insertSchedule(bean: SGScheduleDaoBean) {
        // The tag is echoed back on statusMessage, which tells this insert apart from the
        // "update_schedule" tag used by the completion toggles that observe the same LiveData.
        mViewModel.insertSchedule(bean,"save_schedule_insert")
        mViewModel.statusMessage.observe(requireActivity(), Observer<String>{ message ->
            if (message.equals("save_schedule_insert")){
                Toast.makeText(requireActivity(), "创建成功", Toast.LENGTH_SHORT).show()
                // Triggers onEvent, which queries the month again so the new schedule appears in
                // the lists and calendar marks.
                EventBus.getDefault().post(SGScheduleMsg.getInstance("update_schedule"))
                // Sets up the reminder for the newly saved schedule.
                SGConfig.scheduleNextSchedule(bean)
            }
        })

    }

    /**
     * Needs currentMonthCalendars to be filled, so the first call is posted from initView, and
     * nothing happens while the list is null or empty. The queried range runs from the first
     * cell's time to the last cell's time.
     */
    private fun queryScheduleByTime() {
        if (calendarView.currentMonthCalendars != null && calendarView.currentMonthCalendars.size > 0) {
            val startTime = calendarView.currentMonthCalendars[0].timeInMillis
            val endTime = calendarView.currentMonthCalendars[calendarView.currentMonthCalendars.size - 1].timeInMillis
            mViewModel!!.queryScheduleByTime(startTime, endTime)
            mViewModel!!.schedules.observe(requireActivity(), Observer<List<SGScheduleDaoBean>>{
                // Fresh lists are needed because showList appends, and old entries would otherwise
                // be shown twice.
                scheduleList = ArrayList<SGScheduleDaoBean>()
                scheduleWaitList = ArrayList<SGScheduleDaoBean>()
                scheduleTotalList = it
                // Clears the old marks first, so days whose schedules were removed lose their
                // mark.
                calendarView.clearSchemeDate()
                val calendar = calendarView.selectedCalendar
                showList(calendar,it)
                if (it.size > 0) {
                    addSchemeDate(it)
                }
            })
        }
    }

    /**
     * Splits the schedules covering the given day into the waiting and ordinary lists, and sets up
     * a reminder for each one that is not complete. It then resets the views to the empty state
     * and shows only the sections that have items. A null or empty list leaves just the empty view
     * and the date label state.
     */
    private fun showList(calendar: Calendar, list: List<SGScheduleDaoBean>?){
        val dateStr = SimpleDateFormat("yyyyMMdd").format(calendar.timeInMillis).toInt()
        if (list != null && list.size > 0) {
            for (i in 0..(list.size - 1)) {
                val startTime = SimpleDateFormat("yyyyMMdd").format(list[i].startDayTime!!).toInt()
                val endTime = SimpleDateFormat("yyyyMMdd").format(list[i].endDayTime!!).toInt()
                if (startTime <= dateStr && endTime >= dateStr ){
                    if (!list[i].isComplate){
                        SGConfig.scheduleNextSchedule(list[i])
                    }
                    if (list[i].isWaitTransact){
                        scheduleWaitList.add(list[i])
                    }else{
                        scheduleList.add(list[i])
                    }
                }
            }

        }
        rv_notes.visibility = View.GONE
        rv_wait_transact.visibility = View.GONE
        tv_wait_title.visibility = View.GONE
        tv_list_date.visibility = View.GONE
        ll_empty.visibility = View.VISIBLE
        // The label reads "today" for the current day and month-day otherwise, although it only
        // becomes visible when the ordinary list has items.
        if (calendar.isCurrentDay){
            tv_list_date.text = "今日"
        }else{
            tv_list_date.text = "${calendar.month}-${calendar.day}"
        }
        if (scheduleList.size > 0) {
            // The net order puts incomplete items before complete ones, each group by priority
            // from highest and then newest first. For example, A(priority 1), B(priority 3, older)
            // and C(priority 3, newer, complete) sort ascending to A,B,C, reverse to C,B,A, and
            // the stable sort by isComplate gives B,A,C.
            scheduleList.sortWith(compareBy({it.priorityleve}, {it.creatTime})) //基线排序
            scheduleList.reverse()//反转List
            scheduleList.sortWith(compareBy { it.isComplate }) //基线排序
            mNotesAdapter.setNewInstance(scheduleList)
            rv_notes.visibility = View.VISIBLE
            tv_list_date.visibility = View.VISIBLE
            ll_empty.visibility = View.GONE
        }

        if (scheduleWaitList.size > 0) {
            scheduleWaitList.sortWith(compareBy({it.priorityleve}, {it.creatTime})) //基线排序
            scheduleWaitList.reverse()//反转List
            scheduleWaitList.sortWith(compareBy { it.isComplate }) //基线排序
            // The adapter takes this list instance itself, so the click handlers' positions index
            // the same list that is on screen.
            mNotesWaitAdapter.setNewInstance(scheduleWaitList)
            rv_wait_transact.visibility = View.VISIBLE
            tv_wait_title.visibility = View.VISIBLE
            ll_empty.visibility = View.GONE
        }
    }

    /**
     * Called when the create dialog confirms; it stamps the creation time with the current time
     * before saving.
     */
    fun toComplate(bean: SGScheduleDaoBean){
        bean.creatTime = System.currentTimeMillis()
        insertSchedule(bean)

    }

    override fun initData() {
        // Tapping the date header opens a year/month/day picker; the three false flags hide hour,
        // minute and second.
        RxUtils.doubleClick(ll_choose_date,object : RxUtils.OnEvent{
            override fun onEventClick() {
                pvTime = TimePickerBuilder(
                    activity!!,
                    OnTimeSelectListener { date, _ -> updateTime(date) })
                    .setTimeSelectChangeListener { date: Date? ->
                    }
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .setOutSideCancelable(true)
                    .setCancelClickListener { }
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(2f)
                    .setTextColorCenter(resources.getColor(R.color.saffron))
                    .setTextColorOut(resources.getColor(R.color.saffron))
                    .setDividerColor(resources.getColor(R.color.saffron))
                    .isDialog(true)
                    .build()
                // The picker is built as a dialog and then moved to a full-width panel at the
                // bottom of the window with a light dim.
                val mDialog = pvTime.dialog
                if (mDialog != null) {
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM
                    )
                    params.leftMargin = 0
                    params.rightMargin = 0
                    val rgDialog = pvTime.dialogContainerLayout
                    rgDialog.layoutParams = params
                    val dialogWindow = mDialog.window
                    dialogWindow?.let {
                        it.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                        it.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                        it.setDimAmount(0.3f)
                    }
                }
                // The picker opens on the current date, not on the calendar's selected day.
                pvTime!!.setDate(java.util.Calendar.getInstance())
                pvTime!!.show()
            }
        })
        // Returns to the current month and day; the header is set here as well as by the
        // month-change listener.
        iv_home_today.setOnClickListener {
            tv_home_date.text = SimpleDateFormat("yyyy.MM").format(Date())
            calendarView.scrollToCurrent()
        }
    }

    override fun initView() {
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this)
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setEnableRefresh(true)
        tv_home_date.text = SimpleDateFormat("yyyy.MM").format(Date())
        StatusBarUtil.setPaddingSmart(requireActivity(), layout_root)
        // Pull-to-refresh is turned off while the calendar is collapsed.
        calendarView.setOnViewChangeListener {
            mState.setImageResource(if (it) R.mipmap.calendar_expanded else R.mipmap.calendar_collapsed)
            isExpand = it
            if (it){
                refreshLayout.setEnableRefresh(true)
            }else{
                refreshLayout.setEnableRefresh(false)

            }
        }
        // isExpand changes only through the view-change listener, not in this click handler.
        mState.setOnClickListener {
            if (isExpand) {
                calendarLayout.shrink()
            } else {
                calendarLayout.expand()
            }
        }
        // Selecting a day re-filters the cached month result and does not query again.
        calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {}
            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                // The back-to-today button is shown only when a day other than today is selected.
                iv_home_today.visibility = if (!calendar.isCurrentDay) View.VISIBLE else View.GONE
                scheduleList = ArrayList()
                scheduleWaitList = ArrayList()
                showList(calendar, scheduleTotalList)
            }
        })
        // Each month change replaces the cache with a query for the new month.
        calendarView.setOnMonthChangeListener{ year, month ->
            tv_home_date.text = "$year.$month"
            queryScheduleByTime()
        }

        RxUtils.doubleClick(iv_mine,object : RxUtils.OnEvent{
            override fun onEventClick() {
                startActivity(Intent(requireActivity(), MineActivity::class.java))
            }
        })

        RxUtils.doubleClick(iv_main_new_task,object : RxUtils.OnEvent{
            override fun onEventClick() {
                // The dialog is given the selected day and whether that day is today.
                bottomScheduleCreateDialog = BottomScheduleCreateDialog(
                        requireActivity(), calendarView.selectedCalendar,calendarView.selectedCalendar.isCurrentDay
                )
                        bottomScheduleCreateDialog?.let {
                            it.setStyle(
                                    DialogFragment.STYLE_NORMAL,
                                    R.style.BottomSheetDialogThemeTransparent
                            )
                            it.setScheduleListenereListener(object :
                                    BottomScheduleCreateDialog.ScheduleListener {

                                override fun scheduleConfirm(bean: SGScheduleDaoBean) {
                                    toComplate(bean)
                                }

                            })
                            it.show(
                                    activity!!.supportFragmentManager,
                                    ""
                            )
                        }
            }
        })

        // Queued on the view so the first query runs after initialization, once the calendar can
        // report its cells.
        calendarView.post {
            queryScheduleByTime()
        }
        rv_notes.setAdapter(mNotesAdapter)
        rv_wait_transact.setAdapter(mNotesWaitAdapter)
        // Toggling completion flips the schedule's flag and sets every child task, parsed from its
        // JSON text, to the same value. It then writes the JSON back, saves the schedule, and
        // posts "update_schedule" to reload the lists.
        mNotesAdapter.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.img_complate -> {
                    if (scheduleList.size > 0){
                        scheduleList[position].isComplate = !scheduleList[position].isComplate
                        if (!TextUtils.isEmpty(scheduleList[position].childTasks)){
                            val gson = Gson()
                            val listType = object :  TypeToken<List<SGChildTaskBean>>() {}.type
                            val tasks: List<SGChildTaskBean>? = gson.fromJson(scheduleList[position].childTasks, listType)
                            if (tasks != null && tasks.size > 0) {
                                for (i in 0..(tasks.size -1)){
                                    tasks[i].isComplate =scheduleList[position].isComplate
                                }
                            }
                            scheduleList[position].childTasks = gson.toJson(tasks)
                        }
                        mViewModel!!.updateSchedule(scheduleList[position],"update_schedule")
                        mViewModel!!.statusMessage.observe(requireActivity(), Observer<String>{ message ->
                            if (message.equals("update_schedule")){
                                EventBus.getDefault().post(SGScheduleMsg.getInstance("update_schedule"))
                            }
                        })
                    }
                }
            }
        })
        // Same completion toggle for the waiting list, indexing scheduleWaitList by position.
        mNotesWaitAdapter.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.img_complate -> {
                    if (scheduleWaitList.size > 0){
                        scheduleWaitList[position].isComplate = !scheduleWaitList[position].isComplate
                        if (!TextUtils.isEmpty(scheduleWaitList[position].childTasks)){
                            val gson = Gson()
                            val listType = object :  TypeToken<List<SGChildTaskBean>>() {}.type
                            val tasks: List<SGChildTaskBean>? = gson.fromJson(scheduleWaitList[position].childTasks, listType)
                            if (tasks != null && tasks.size > 0) {
                                for (i in 0..(tasks.size -1)){
                                    tasks[i].isComplate =scheduleWaitList[position].isComplate
                                }
                            }
                            scheduleWaitList[position].childTasks = gson.toJson(tasks)
                        }
                        mViewModel!!.updateSchedule(scheduleWaitList[position],"update_schedule")
                        mViewModel!!.statusMessage.observe(requireActivity(), Observer<String>{ message ->
                            if (message.equals("update_schedule")){
                                EventBus.getDefault().post(SGScheduleMsg.getInstance("update_schedule"))
                            }
                        })
                    }
                }
            }
        })

        // Opens the editor for the tapped schedule's id with request code 100, which
        // onActivityResult checks.
        mNotesAdapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (scheduleList.size > 0){
                    startActivityForResult(
                            Intent(requireActivity(), EditNoteActivitySG::class.java).putExtra("noteId",scheduleList[position].id), 100)
                }
            }

        })

        mNotesWaitAdapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (scheduleWaitList.size > 0){
                    startActivityForResult(
                            Intent(requireActivity(), EditNoteActivitySG::class.java).putExtra("noteId",scheduleWaitList[position].id), 100)
                }
            }

        })

    }

    /**
     * Assigned each time the date header is tapped.
     */
    lateinit var pvTime: TimePickerView

    /**
     * Obtained through Koin's getViewModel.
     */
    override fun initVM(): ScheduleModelKJ {
        return getViewModel()
    }

    override fun setLayoutResId(): Int {
       return R.layout.fragment_home_sg
    }

    override fun startObserve() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 100 with result 101 from the editor triggers a reload, which happens
        // through onEvent.
        if (requestCode == 100 && resultCode == 101){
            EventBus.getDefault().post(SGScheduleMsg.getInstance("update_schedule"))
        }
    }

    //EventBus 取消注册
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because the handler touches views; any message other than
     * "update_schedule" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(yhmessage: SGScheduleMsg) {
        if (yhmessage.message.equals("update_schedule")){
            queryScheduleByTime()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        queryScheduleByTime()
        // The refresh indicator stops right after the query starts, without waiting for results.
        refreshLayout.finishRefresh()
    }

    /**
     * Takes year, month and day from the formatted text, so the month is 1-based (March gives 3),
     * which is the value passed to scrollToCalendar.
     */
    fun updateTime(date: Date){
        val dateStr = SimpleDateFormat("yyyy-MM-dd").format(date)
        val dateList = dateStr.split("-")
        calendarView.scrollToCalendar(dateList[0].toInt(),dateList[1].toInt(),dateList[2].toInt())

    }
}
