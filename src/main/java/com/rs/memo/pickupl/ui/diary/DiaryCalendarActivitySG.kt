/*
 * Shows a month calendar and the diary entries stored for the selected day. The selected date
 * lives in cDate. Picking a day replaces cDate and calls showAdapter. showAdapter filters
 * RecordStore by that date, caches the result in realList and feeds it to the list adapter. The
 * add button uses realList to enforce the five-per-day limit, and item clicks use it to find an
 * entry. The activity passes itself as EditDiaryInterface to the editor, so edit() reloads the
 * list and calendar after a change.
 */
package com.rs.memo.pickupl.ui.diary

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.calcore.diary.RJCalendarView
import com.rs.memo.pickupl.calcore.utils.QBWNLCalendarUtil
import com.rs.memo.pickupl.ui.base.SGBaseActivity
import com.rs.memo.pickupl.ui.diary.adapter.SGLDiaryListAdapter
import com.rs.memo.pickupl.utils.RxUtils
import com.rs.memo.pickupl.utils.StatusBarUtil

import records.RecordStore
import app.items.DiaryItem

class DiaryCalendarActivitySG : SGBaseActivity(), EditDiaryInterface {

    /**
     * Entries of the selected day from the last showAdapter call; it must stay in step with the
     * adapter because click positions index into it.
     */
    private var realList: List<DiaryItem>? = null
    /**
     * Date array read as year, month and day at indexes 0, 1 and 2; records are matched against it
     * with contentEquals.
     */
    private var cDate = QBWNLCalendarUtil.getCurrentDate()
    private var diaryListAdapter: SGLDiaryListAdapter? = null
    override fun setLayoutId(): Int {
        return R.layout.activity_diary_calendarsg
    }

    /**
     * Filters every record by array content rather than reference. When nothing matches, the list
     * is only hidden and the adapter keeps its previous data.
     */
    private fun showAdapter() {
        val list = RecordStore.getRecords().filter {
            it.date.contentEquals(cDate)
        }
        realList = list
        if (list.isNotEmpty()) {
            findViewById<RecyclerView>(R.id.rcv_diary).visibility = View.VISIBLE
            // The adapter gets the same list that realList holds, so adapter positions and
            // realList indexes match.
            diaryListAdapter?.setNewInstance(realList as MutableList<DiaryItem>)
        } else {
            findViewById<RecyclerView>(R.id.rcv_diary).visibility = View.GONE
        }
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_solar).text =
            cDate[0].toString() + "年" + cDate[1] + "月"
        // The calendar is given its start page as "year.month" and its selected day as
        // "year.month.day" built from cDate.
        findViewById<RJCalendarView>(R.id.calendarView).setInitDate(
            cDate[0].toString() + "."
                    + cDate[1]
        ).setSingleDate(
            cDate[0].toString() + "."
                    + cDate[1] + "." + cDate[2]
        ).init()

        showAdapter()

        // Choosing a day moves cDate to that day's solar date and reloads the list for it.
        findViewById<RJCalendarView>(R.id.calendarView).setOnSingleChooseListener {
                view, bean ->
            cDate = bean.solar
            showAdapter()
        }
        // Paging months only updates the header; cDate and the list keep the previously chosen
        // day.
        findViewById<RJCalendarView>(R.id.calendarView).setOnPagerChangeListener { position, select ->
            Log.e("position", position.toString() + "")
            findViewById<TextView>(R.id.tv_solar).text = select[0].toString() + "年" + select[1] + "月"

        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(
            this,
            findViewById<RelativeLayout>(R.id.rl_calendar_top)
        )
        StatusBarUtil.darkMode(this, true)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()

        }

        RxUtils.doubleClick(findViewById<ImageView>(R.id.iv_left), object : RxUtils.OnEvent {
            override fun onEventClick() {
                findViewById<RJCalendarView>(R.id.calendarView).lastMonth()
            }

        })
        RxUtils.doubleClick(findViewById<ImageView>(R.id.iv_right), object : RxUtils.OnEvent {
            override fun onEventClick() {
                findViewById<RJCalendarView>(R.id.calendarView).nextMonth()

            }

        })
        RxUtils.doubleClick(findViewById<ImageView>(R.id.iv_add), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // A null realList, before any load, skips the limit; five or more entries for the
                // day block writing.
                if (realList != null && realList!!.size >= 5) {
                    Toast.makeText(this@DiaryCalendarActivitySG, "同一天内，最多可写5篇日记", Toast.LENGTH_SHORT).show()
                    return
                }
                // The new entry takes the selected date; passing this activity lets the editor
                // call edit() afterwards.
                val diaryItem = DiaryItem(date = cDate)
                WriteDiaryActivitySG.actionStart(this@DiaryCalendarActivitySG, diaryItem, this@DiaryCalendarActivitySG)

            }

        })

        // Vertical scrolling is switched off for the diary list.
        val linearLayoutManager: LinearLayoutManager = object : LinearLayoutManager(this, VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        findViewById<RecyclerView>(R.id.rcv_diary).layoutManager = linearLayoutManager
        diaryListAdapter = SGLDiaryListAdapter()
        findViewById<RecyclerView>(R.id.rcv_diary).adapter = diaryListAdapter
        // The position maps straight into realList because both hold the same filtered entries.
        diaryListAdapter?.setOnItemClickListener { adapter, view, position ->
            WriteDiaryActivitySG.actionStart(this, realList!![position], this@DiaryCalendarActivitySG)

        }

    }

    /**
     * The status text is ignored. Any edit reloads the day's entries and asks the calendar to
     * refresh its day display.
     */
    override fun edit(status: String) {
        showAdapter()
        findViewById<RJCalendarView>(R.id.calendarView).refreshDay()

    }


}
