/*
 * Shows the schedules that fall on one day, split into an ordinary list and a pending ("wait
 * transact") list. initView registers with EventBus, attaches both adapters, wires the completion
 * toggles and runs the first day query. Query results arrive through the ViewModel's schedules
 * LiveData and are filtered by date overlap, split by isWaitTransact, sorted and given to the
 * adapters. A completion toggle is saved through the ViewModel, which leads to a posted
 * SGScheduleMsg; this fragment receives that message and queries again. The EventBus registration
 * in initView is paired with the unregistration in onDestroyView.
 */
package com.rs.memo.pickupl.ui.monthview

import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.bean.SGScheduleMsg
import com.rs.memo.pickupl.dao.SGScheduleDaoBean
import com.rs.memo.pickupl.ui.base.SGBaseVMFragment
import com.rs.memo.pickupl.ui.home.adapter.NotesAdapter
import com.rs.memo.pickupl.vm.ScheduleModelKJ
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_day_detail_schedule.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Describe:  按天查询日程   日历显示页面
 *
 */
class DayDetailFragmentSG(index: Int = 0, var dayTime: Long = 0L, var mContext: FragmentActivity? = null) :
    SGBaseVMFragment<ScheduleModelKJ>() {


    /**
     * Ordinary entries for the day. Each query result replaces this list, and click positions
     * index into it, so it must match what mNotesAdapter shows.
     */
    private var scheduleList: MutableList<SGScheduleDaoBean> = mutableListOf()
    /**
     * mContext must be non-null before initView first touches this adapter, or the !! throws.
     */
    private val mNotesAdapter: NotesAdapter by lazy {
        NotesAdapter(mContext!!, true)
    }

    /**
     * Pending entries for the day, kept in step with mNotesWaitAdapter under the same rules as
     * scheduleList.
     */
    private var scheduleWaitList: MutableList<SGScheduleDaoBean> = mutableListOf()
    private val mNotesWaitAdapter: NotesAdapter by lazy {
        NotesAdapter(mContext!!, true)
    }

    override fun initData() {
    }

    override fun initVM(): ScheduleModelKJ = getViewModel()


    override fun setLayoutResId(): Int = R.layout.fragment_day_detail_schedule

    override fun initView() {
        EventBus.getDefault().register(this)

        requireView().recyclerView.adapter = mNotesAdapter

        requireView().rv_wait_transact.adapter = mNotesWaitAdapter


        // Only a tap on img_complate does anything. It flips isComplate on the item in place, then
        // saves that item.
        mNotesAdapter.setOnItemChildClickListener { adapter, view, position ->

            if (view.id == R.id.img_complate) {


                scheduleList[position].isComplate = !(scheduleList[position].isComplate)

                mViewModel.updateSchedule(scheduleList[position], "update_schedule")

                // When the ViewModel reports "update_schedule", a message is broadcast so this
                // fragment and any other subscriber reload.
                mViewModel.statusMessage.observe(viewLifecycleOwner, Observer {
                    if ("update_schedule" == it) {
                        EventBus.getDefault().post(SGScheduleMsg.getInstance("update_schedule"))

                    }
                })

            }
        }

        // Same toggle-and-save flow as above, but indexed into the pending list.
        mNotesWaitAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.img_complate) {
                scheduleWaitList[position].isComplate = !(scheduleWaitList[position].isComplate)
                mViewModel.updateSchedule(scheduleWaitList[position], "update_schedule")

                mViewModel.statusMessage.observe(viewLifecycleOwner, Observer {
                    if ("update_schedule" == it) {
                        EventBus.getDefault().post(SGScheduleMsg.getInstance("update_schedule"))

                    }
                })

            }
        }

        queryScheduleByTime()


    }


    override fun startObserve() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)

    }

    /**
     * Runs on the main thread, so the query and the view changes it triggers stay on the UI
     * thread. Messages other than "update_schedule" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(scheduleMsg: SGScheduleMsg) {

        if (scheduleMsg.message == "update_schedule") {

            queryScheduleByTime()
        }


    }

    /**
     * A dayTime of 0 means no day was given. Nothing is queried and the views keep their layout
     * defaults.
     */
    private fun queryScheduleByTime() {
// 2、查询日程：以时间为 selection查询
        if (dayTime != 0L) {
            // The day's start is built by formatting dayTime's year, month and day in the default
            // time zone and setting them on a fresh Calendar. MONTH is zero-based, so the text
            // "03" becomes 2.
            val calendar: Calendar = Calendar.getInstance()
            calendar.set(
                Calendar.YEAR,
                java.text.SimpleDateFormat("yyyy").format(dayTime).toInt()
            )
            calendar.set(
                Calendar.MONTH,
                java.text.SimpleDateFormat("MM").format(dayTime).toInt() - 1
            )
            calendar.set(
                Calendar.DATE,
                java.text.SimpleDateFormat("dd").format(dayTime).toInt()
            )
            // Clearing the time fields gives 00:00:00.000 of the chosen day.
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            val endCalendar: Calendar = Calendar.getInstance()
            endCalendar.set(
                Calendar.YEAR,
                java.text.SimpleDateFormat("yyyy").format(dayTime).toInt()
            )
            endCalendar.set(
                Calendar.MONTH,
                java.text.SimpleDateFormat("MM").format(dayTime).toInt() - 1
            )
            endCalendar.set(
                Calendar.DATE,
                java.text.SimpleDateFormat("dd").format(dayTime).toInt()
            )
            // The end is 23:59:59 of the same day. MILLISECOND is not set here, so it keeps the
            // value from Calendar.getInstance().
            endCalendar.set(Calendar.HOUR_OF_DAY, 23)
            endCalendar.set(Calendar.MINUTE, 59)
            endCalendar.set(Calendar.SECOND, 59)

            Log.v(
                "查询开始时间",
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTimeInMillis())
            )
            Log.v(
                "查询结束时间",
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(endCalendar.getTimeInMillis())
            )


            // As a yyyyMMdd integer, days compare in calendar order with plain integer comparison.
            val selectedDay: Int =
                SimpleDateFormat("yyyyMMdd").format(calendar.getTimeInMillis()).toInt()


            mViewModel.queryScheduleByTime(calendar.timeInMillis, endCalendar.timeInMillis)

            // Each result rebuilds both lists from scratch. The lists previously given to the
            // adapters are left untouched.
            mViewModel.schedules.observe(viewLifecycleOwner, Observer {


                scheduleList = mutableListOf()//回传的数据
                scheduleWaitList=mutableListOf()//回传的数据

                if (it != null && it.size > 0) {

                    for (m in 0 until it.size) {
                        Log.v(
                            "数据开始时间",
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(it[m].startDayTime)
                        )

                        // An entry is kept when its start day is on or before selectedDay and its
                        // end day is on or after it. An entry with start code 5 and end code 7
                        // shows on days 5, 6 and 7. Both times must be non-null.
                        if (SimpleDateFormat("yyyyMMdd").format(it[m].startDayTime!!)
                                .toInt() <= selectedDay && SimpleDateFormat("yyyyMMdd").format(
                                it[m].endDayTime!!
                            ).toInt() >= selectedDay
                        ) {

                            if (it[m].isWaitTransact) {//待办
                                scheduleWaitList.add(it[m])
                            } else {//普通
                                scheduleList.add(it[m])
                            }

                        }
                        if (m == it.size - 1) {
                            break

                        }
                    }


                    // The empty state is shown first, and each non-empty list below switches it
                    // off. If only pending items exist, the ordinary list stays hidden.
                    requireView().ll_empty.visibility = View.VISIBLE
                    requireView().recyclerView.visibility = View.GONE
                    // Sorting ascending by priorityleve then creatTime and reversing puts the
                    // highest priority and newest first. The stable sort on isComplate then moves
                    // completed items (true) below open ones and keeps that order within each
                    // group.
                    if(scheduleList.size>0){

                        //优先级排序，倒叙
                        scheduleList.sortWith(compareBy({ it.priorityleve }, { it.creatTime }))
                        scheduleList.reverse()

                        //是否完成
                        scheduleList.sortWith { o1, o2 -> o1.isComplate.compareTo(o2.isComplate) }
                        requireView().ll_empty.visibility = View.GONE
                        requireView().recyclerView.visibility = View.VISIBLE
                        requireView().tv_list_date.visibility = View.VISIBLE
                    }


                    // Same ordering for pending items. Their title and list are shown only when at
                    // least one exists.
                    if(scheduleWaitList.size>0){

                        //优先级排序，倒叙
                        scheduleWaitList.sortWith(compareBy({ it.priorityleve }, { it.creatTime }))
                        scheduleWaitList.reverse()

                        //是否完成
                        scheduleWaitList.sortWith { o1, o2 -> o1.isComplate.compareTo(o2.isComplate) }
                        requireView().ll_empty.visibility = View.GONE
                        requireView().rv_wait_transact.visibility = View.VISIBLE
                        requireView().tv_wait_title.visibility = View.VISIBLE
                    }


                    // Both adapters get their new lists even when a list is empty, so items from
                    // the previous query are cleared.
                    mNotesAdapter.setNewInstance(scheduleList)

                    mNotesWaitAdapter.setNewInstance(scheduleWaitList)

                } else {
                    // A null or empty result hides both titles and both lists and shows only the
                    // empty state.
                    requireView().tv_list_date.visibility = View.GONE
                    requireView().tv_wait_title.visibility = View.GONE
                    requireView().ll_empty.visibility = View.VISIBLE
                    requireView().recyclerView.visibility = View.GONE
                    requireView().rv_wait_transact.visibility = View.GONE
                }



            })


        }


    }

}
