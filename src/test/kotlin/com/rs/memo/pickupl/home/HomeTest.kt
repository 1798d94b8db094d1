/*
 * Exercises the home fragment of MainActivitySG. Each test seeds schedule rows into the real
 * database, launches the activity, and waits until the fragment's view model and lists reflect
 * them. `open` sets both the activity controller and `home`, which every view helper reads, so it
 * must run first, and `close` tears the activity down after each test. List contents come from the
 * NotesAdapter's data, and calendar marks come from CalendarView's private "schemes" map, read by
 * reflection. The tests cover reloading on an EventBus message, on pull refresh and on month
 * scroll, plus the date picker, collapse, done toggles, navigation, and multi-day marking.
 */
package com.rs.memo.pickupl.home

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.google.gson.Gson
import com.rs.memo.pickupl.AppTest
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.bean.SGChildTaskBean
import com.rs.memo.pickupl.bean.SGScheduleMsg
import com.rs.memo.pickupl.calendarview.CalendarView
import com.rs.memo.pickupl.dao.AppDatabase
import com.rs.memo.pickupl.dao.SGScheduleDaoBean
import com.rs.memo.pickupl.ui.MainActivitySG
import com.rs.memo.pickupl.ui.home.HomeFragmentSG
import com.rs.memo.pickupl.ui.home.adapter.NotesAdapter
import com.rs.memo.pickupl.ui.mine.MineActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class HomeTest : AppTest() {
    private lateinit var app: ActivityController<MainActivitySG>
    private val main get() = app.get()
    private lateinit var home: HomeFragmentSG
    private val dao get() = AppDatabase.getInstance().scheduleDao()
    /**
     * Captured once when the test instance is created. today() and the next-month calculation both
     * derive from it.
     */
    private val now = Calendar.getInstance()
    private fun <T : View> v(id: Int): T = home.requireView().findViewById(id)
    private val cal get() = v<CalendarView>(R.id.calendarView)
    /**
     * `clear()` zeroes every field, including seconds and milliseconds, before the set. The
     * default hour is 9, so at(2024, 3, 5) is 5 March 2024 at 09:00 local time.
     */
    private fun at(y: Int, m: Int, d: Int, h: Int = 9) = Calendar.getInstance().apply { clear(); set(y, m - 1, d, h, 0) }.timeInMillis
    private fun today() = at(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH))
    /**
     * creatTime is set to 0 before `f` runs, so tests can override it to order rows that tie on
     * priority.
     */
    private fun seed(t: String, start: Long, end: Long = start, f: SGScheduleDaoBean.() -> Unit = {}) =
        runBlocking { dao.insertSchedule(SGScheduleDaoBean().apply { scheduleTitle = t; startDayTime = start; endDayTime = end; creatTime = 0; f() }).toInt() }
    /**
     * Titles in adapter order, which is the display order the sorting assertions check.
     */
    private fun titles(id: Int) = (v<RecyclerView>(id).adapter as NotesAdapter).data.map { it.scheduleTitle }
    private fun shown(id: Int) = v<View>(id).visibility == View.VISIBLE
    private fun text(id: Int) = v<TextView>(id).text.toString()
    @Suppress("UNCHECKED_CAST")
    private fun marks() = (CalendarView::class.java.getDeclaredField("schemes").apply { isAccessible = true }.get(cal) as Map<String, *>).keys.sorted()
    /**
     * Depth-first list of this view and all its descendants. It finds the picker's wheels, which
     * live in a dialog window outside the fragment.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: listOf())

    /**
     * By default the activity counts as ready once the view model's schedules LiveData holds a
     * value.
     */
    private fun open(ready: () -> Boolean = { home.mViewModel.schedules.value != null }) {
        app = Robolectric.buildActivity(MainActivitySG::class.java).setup()
        home = main.homeFragment!!
        waitFor(condition = ready)
    }

    /**
     * Skipped when a test failed before `open` created the controller.
     */
    @After fun close() { if (::app.isInitialized) app.pause().stop().destroy() }

    @Test fun dayListsFollowOpenEventRefreshAndMonth() {
        // The to-do row below goes to rv_wait_transact, not rv_notes.
        seed("s1", today()) { priorityleve = 1 }
        seed("w1", today()) { isWaitTransact = true }
        open { titles(R.id.rv_notes) == listOf("s1") }
        assertEquals(listOf("w1"), titles(R.id.rv_wait_transact))
        // Expects the list and the to-do header shown, the empty view hidden, and today's list
        // label.
        assertEquals(listOf(true, true, false, "今日"), listOf(shown(R.id.rv_notes), shown(R.id.tv_wait_title), shown(R.id.ll_empty), text(R.id.tv_list_date)))
        assertEquals(true, marks().contains(SimpleDateFormat("yyyyMMdd").format(today())))
        seed("s2", today()) { priorityleve = 2 }
        // Posting "update_schedule" makes the fragment reload. The higher priority puts s2 before
        // s1.
        EventBus.getDefault().post(SGScheduleMsg.getInstance("update_schedule"))
        waitFor { titles(R.id.rv_notes) == listOf("s2", "s1") }
        seed("s3", today()) { priorityleve = 3 }
        // A pull refresh also reloads, so the newest seed shows up.
        v<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        waitFor { titles(R.id.rv_notes) == listOf("s3", "s2", "s1") }
        // Setting day 1 before adding a month gives the first of next month; for example, 31
        // January becomes 1 January and then 1 February.
        val next = (now.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, 1) }
        seed("n", next.timeInMillis)
        // Scrolling one month sets the header to "year.month" and selects the first day, so the
        // list label reads "month-1" and shows that day's row.
        cal.scrollToNext(true)
        assertEquals("${next.get(Calendar.YEAR)}.${next.get(Calendar.MONTH) + 1}", text(R.id.tv_home_date))
        waitFor { titles(R.id.rv_notes) == listOf("n") }
        assertEquals("${next.get(Calendar.MONTH) + 1}-1", text(R.id.tv_list_date))
    }

    @Test fun pickerTodayAndShrink() {
        open()
        v<View>(R.id.ll_choose_date).performClick()
        val picker = ShadowDialog.getLatestDialog().window!!.decorView.all()
        val wheels = picker.filterIsInstance<WheelView>()
        // Wheel items: year 2024 is item 2024 − 1900, March is item 2, and day 15 is item 14, as
        // the "3-15" label and the "20240315" selection confirm.
        listOf(2024 - 1900, 2, 14).forEachIndexed { i, item -> wheels[i].currentItem = item }
        picker.filterIsInstance<TextView>().first { it.text == "确定" }.performClick()
        waitFor { text(R.id.tv_list_date) == "3-15" }
        // Any day other than today shows the today button.
        assertEquals(listOf("20240315", "2024.3", true), listOf(cal.selectedCalendar.toString(), text(R.id.tv_home_date), shown(R.id.iv_home_today)))
        val refresh = v<SmartRefreshLayout>(R.id.refreshLayout)
        // Collapsing the calendar swaps the icon and disables pull refresh, so autoRefresh returns
        // false. Expanding turns both back.
        v<View>(R.id.mState).performClick()
        assertEquals(R.mipmap.calendar_collapsed, shadowOf(v<ImageView>(R.id.mState).drawable).createdFromResId)
        assertEquals(false, refresh.autoRefresh())
        v<View>(R.id.mState).performClick()
        assertEquals(R.mipmap.calendar_expanded, shadowOf(v<ImageView>(R.id.mState).drawable).createdFromResId)
        assertEquals(true, refresh.autoRefresh())
        // The today button selects the current day, hides itself, and sets the list label back to
        // "今日".
        v<View>(R.id.iv_home_today).performClick()
        // scrollToCurrent moves the month, so the month-change header ("year.month") is the last one set
        val today = Calendar.getInstance()
        assertEquals(listOf(true, "${today.get(Calendar.YEAR)}.${today.get(Calendar.MONTH) + 1}", false, "今日"),
            listOf(cal.selectedCalendar.isCurrentDay, text(R.id.tv_home_date), shown(R.id.iv_home_today), text(R.id.tv_list_date)))
    }

    @Test fun markDoneFromEitherListCarriesToSubtasks() {
        // Both rows share one done subtask and one open one. Done marks flow down to all subtasks
        // in either direction.
        val kids = Gson().toJson(listOf(SGChildTaskBean("a", false), SGChildTaskBean("b", true)))
        val s = seed("s", today()) { childTasks = kids }
        val w = seed("w", today()) { childTasks = kids; isWaitTransact = true; isComplate = true }
        open { titles(R.id.rv_wait_transact) == listOf("w") }
        // Measuring and laying out at 1000×1000 creates the view holder at position 0 when no real
        // layout pass has happened.
        fun img(id: Int) = v<RecyclerView>(id).run { measure(0, 0); layout(0, 0, 1000, 1000); findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.img_complate) }
        // The row's flag followed by each subtask's flag.
        fun state(id: Int) = runBlocking { dao.queryScheduleById(id)!! }.let { b -> listOf(b.isComplate) + Gson().fromJson(b.childTasks, Array<SGChildTaskBean>::class.java).map { it.isComplate } }
        fun shows(id: Int, res: Int) = shadowOf(img(id).drawable).createdFromResId == res
        // Tapping the open schedule's icon marks it and both subtasks done.
        img(R.id.rv_notes).performClick()
        waitFor { state(s) == listOf(true, true, true) && shows(R.id.rv_notes, R.mipmap.ic_task_complate) }
        // Tapping the done to-do's icon clears the row and every subtask.
        img(R.id.rv_wait_transact).performClick()
        waitFor { state(w) == listOf(false, false, false) && shows(R.id.rv_wait_transact, R.mipmap.ic_task_no) }
    }

    @Test fun mineOpensFromIvMine() {
        open()
        v<View>(R.id.iv_mine).performClick()
        // iv_mine starts MineActivity.
        assertEquals(MineActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test fun multiDayCoverageAndSortOrder() {
        // The trip runs from 30 March at 22:00 to 2 April at 01:00, 2024. The five rows on 5 March
        // differ in priority, creatTime and done state.
        seed("trip", at(2024, 3, 30, 22), at(2024, 4, 2, 1))
        seed("p0", at(2024, 3, 5)) { priorityleve = 0 }
        seed("p1", at(2024, 3, 5)) { priorityleve = 1 }
        seed("p3old", at(2024, 3, 5)) { priorityleve = 3; creatTime = 1 }
        seed("p3new", at(2024, 3, 5)) { priorityleve = 3; creatTime = 2 }
        seed("done", at(2024, 3, 5)) { creatTime = 3; isComplate = true }
        open()
        cal.scrollToCalendar(2024, 3, 5)
        // Higher priority comes first, and between equal priorities the larger creatTime comes
        // first. The done row sorts last even though its creatTime is the largest.
        waitFor { titles(R.id.rv_notes) == listOf("p3new", "p3old", "p1", "p0", "done") }
        // March 2024's page runs 25 Feb - 6 Apr; the trip covers every day it touches, ends included.
        assertEquals(listOf("20240305", "20240330", "20240331", "20240401", "20240402"), marks())
        cal.scrollToCalendar(2024, 4, 2)
        // The trip still lists on its last day, though it ends at 01:00.
        waitFor { titles(R.id.rv_notes) == listOf("trip") }
        cal.scrollToCalendar(2024, 4, 3)
        // A day with no rows hides the list and shows the empty view.
        assertEquals(listOf(false, true), listOf(shown(R.id.rv_notes), shown(R.id.ll_empty)))
    }
}
