/*
 * Robolectric tests for the month calendar tab, run in a bare FragmentActivity with
 * MonthViewFragmentSG hosted in it. show() sets the shared app and tab and waits until pager
 * position 75, the current month, has rendered. Each test then acts through clicks, pager moves,
 * drag events, refresh calls or EventBus posts. It checks what was drawn (bars found by title, the
 * header text) and the schedule rows in the database. Schedules are seeded straight through the
 * DAO, before or after show() depending on whether the first render should include them. grid()
 * runs MonthViewPresenter on its own, without any view, to check the day grid and lunar labels.
 */
package com.rs.memo.pickupl.monthview

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.*
import android.widget.*
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.rs.memo.pickupl.AppTest
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.bean.SGScheduleMsg
import com.rs.memo.pickupl.bean.SGWallMsg
import com.rs.memo.pickupl.dao.*
import com.rs.memo.pickupl.ui.home.adapter.NotesAdapter
import com.rs.memo.pickupl.ui.home.dialog.BottomScheduleCreateDialog
import com.rs.memo.pickupl.ui.monthview.*
import com.rs.memo.pickupl.utils.*
import com.rs.memo.pickupl.utils.DateUtils.dayStart
import com.rs.memo.pickupl.utils.DateUtils.dayEnd
import com.rs.memo.pickupl.view.skin.SkinManager
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import org.junit.*
import org.junit.Assert.*
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar

class MonthViewTest : AppTest() {
    private lateinit var app: ActivityController<FragmentActivity>
    private lateinit var tab: MonthViewFragmentSG
    /**
     * One day in milliseconds, used only to shift test items by whole days from a day start.
     */
    private val day = 86_400_000L
    private val today = dayStart(System.currentTimeMillis())
    /**
     * Uses Joda plusDays rather than adding day, so the value stays at the start of the following
     * calendar day.
     */
    private val next = DateTime(today).plusDays(1).millis
    /**
     * A getter, so each use asks AppDatabase for its instance again.
     */
    private val dao get() = AppDatabase.getInstance().scheduleDao()
    private fun rows() = runBlocking { dao.queryScheduleAll() }
    /**
     * Blocking insert of a schedule that starts at today's day start and ends at end. f runs after
     * those defaults, so a test can override the start or add fields such as a background.
     */
    private fun save(t: String, end: Long, f: SGScheduleDaoBean.() -> Unit = {}) =
        runBlocking { dao.insertSchedule(SGScheduleDaoBean().apply { scheduleTitle = t; startDayTime = today; endDayTime = end; f() }) }

    /**
     * setup() drives the activity to resumed, and commitNow() attaches the fragment synchronously,
     * so its view exists before the wait for page 75 to report isRender.
     */
    private fun show() {
        app = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        tab = MonthViewFragmentSG()
        app.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        waitFor { page().isRender }
    }

    /**
     * Guarded because lunarText never calls show(), which leaves app uninitialised.
     */
    @After fun close() { if (::app.isInitialized) app.pause().stop().destroy() }

    /**
     * Several adapter items can carry index 75 after a refresh rebuilds the pages, so the last one
     * is taken. With none, a detached placeholder is returned so that polled conditions read it
     * instead of throwing.
     */
    private fun page() = tab.fragmentAdapter.getItemList().lastOrNull { it.monthIndex == 75 } ?: ItemMonthViewFragmentSG(0, 0, null)
    /**
     * Searches every row of the page for a bar whose text is exactly t, giving null until that
     * schedule has been drawn.
     */
    private fun bar(t: String) = page().rowTextViews.values.flatten().firstOrNull { it.text.toString() == t }
    private fun header() = tab.requireView().v<TextView>(R.id.tv_month_date).text.toString()
    private fun pager() = tab.requireView().v<ViewPager2>(R.id.viewPage2)
    private fun month(ms: Long) = SimpleDateFormat("yyyy.MM").format(ms)
    private fun <T : View> View.v(id: Int): T = findViewById(id)

    private fun openDay(): MonthViewDayDetailDialogSG {
        // Cell tags hold a millisecond time, so today's cell is the one whose tag falls on today's
        // day start.
        page().views.first { dayStart(it.tag as Long) == today }.performClick()
        // The dialog counts as open only once one of its day pages is resumed; openDay() and
        // shown() rely on that page being the visible one.
        waitFor { page().monthViewDayDetailDialog?.fragmentAdapter?.getFragmentItems()?.any { it.isResumed } == true }
        return page().monthViewDayDetailDialog!!
    }
    private fun shown(d: MonthViewDayDetailDialogSG) = d.fragmentAdapter!!.getFragmentItems().first { it.isResumed }
    private fun create(t: String) {
        val fm = app.get().supportFragmentManager
        // The create sheet is found by type, and only once its view exists, because the click that
        // opens it returns before it is attached.
        waitFor { fm.fragments.any { it is BottomScheduleCreateDialog && it.view != null } }
        // the dialog shows a moment before the user types (its keyboard opens 50 ms after it shows)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // last() takes the most recently added sheet when more than one is present.
        fm.fragments.filterIsInstance<BottomScheduleCreateDialog>().last().requireView().run {
            v<EditText>(R.id.et_title).setText(t)
            v<View>(R.id.iv_create_schedule).performClick()
        }
    }

    @Test fun browseMonths() {
        save("trip", dayEnd(next))
        show()
        assertEquals(month(today), header())
        assertEquals(7, tab.requireView().v<ViewGroup>(R.id.weekBar).childCount)
        assertEquals(1, page().days.count { it.isTodayFlag && dayStart(it.date) == today })
        waitFor { bar("trip") != null }
        // Dividing the bar's left edge by the cell width gives its column. A bar starting today
        // must sit in the column numbered one less than DateUtils' weekday for today.
        assertEquals(DateUtils.getDayOfWeek(today) - 1, (bar("trip")!!.x / page().cellWidth).toInt())
        // Position 76 is one month after the middle page. Passing false switches pages without a
        // smooth scroll.
        pager().setCurrentItem(76, false)
        waitFor { header() == month(DateTime(today).plusMonths(1).millis) }
    }

    @Test fun jumpToPickedMonth() {
        show()
        tab.requireView().v<View>(R.id.ll_choose_date).performClick()
        // tab.data holds one millisecond time per pager position, so position 80 is five months
        // ahead.
        val target = tab.data[80]
        tab.pvTime.setDate(Calendar.getInstance().apply { timeInMillis = target })
        // The picker's confirm button is found among the touchable views of the latest dialog by
        // its label.
        ShadowDialog.getLatestDialog().window!!.decorView.touchables.first { (it as? TextView)?.text == "确定" }.performClick()
        assertEquals(80, pager().currentItem)
        assertEquals(month(target), header())
    }

    @Test fun pullToRefresh() {
        show()
        // Saved after the first render, so only the refresh can make this bar appear.
        save("later", dayEnd(today))
        tab.onRefresh(tab.requireView().v(R.id.srl_monthview))
        waitFor { bar("later") != null }
    }

    @Test fun createFromTheTab() {
        show()
        tab.requireView().v<View>(R.id.iv_monthview_task).performClick()
        create("new")
        waitFor { bar("new") != null }
        // A schedule created from the tab's button starts on today.
        assertEquals(today, dayStart(rows().single().startDayTime!!))
    }

    @Test fun dayDetail() {
        save("mine", dayEnd(today))
        show()
        val d = openDay()
        val root = d.requireView()
        waitFor { shown(d).requireView().v<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 1 }
        assertTrue(root.v<TextView>(R.id.lunarDate).text.startsWith("农历"))
        // Position 51 of the detail pager is the day after the opened one, so the opened day sits
        // at 50.
        root.v<ViewPager2>(R.id.detailPage).setCurrentItem(51, false)
        waitFor { dayStart(shown(d).dayTime) == next }
        // The back-to-today button shows only while another day is displayed, and goes back to
        // GONE once it returns to today.
        assertEquals(View.VISIBLE, root.v<View>(R.id.btnToday).visibility)
        assertTrue(root.v<TextView>(R.id.tDate).text.startsWith(SimpleDateFormat("MM月dd日").format(next)))
        root.v<View>(R.id.btnToday).performClick()
        waitFor { root.v<View>(R.id.btnToday).visibility == View.GONE }
        // A touch at (5, 1) on the dialog root closes the dialog, after which the page drops its
        // reference to it.
        root.v<View>(R.id.rootView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 1f, 0))
        assertNull(page().monthViewDayDetailDialog)
        // The day pages belong to the dialog's own fragment manager, so none appear among the
        // activity's fragments.
        assertTrue("the day pages live in the dialog", app.get().supportFragmentManager.fragments.none { it is DayDetailFragmentSG })
    }

    @Test fun recreateWithDayOpen() {
        save("mine", dayEnd(today))
        show()
        openDay()
        app.recreate()
        // Recreation builds a new fragment instance, so tab must be looked up again before page()
        // and bar() are used.
        tab = app.get().supportFragmentManager.fragments.filterIsInstance<MonthViewFragmentSG>().single()
        waitFor { bar("mine") != null }
    }

    @Test fun markDone() {
        save("mine", dayEnd(today))
        show()
        val list = shown(openDay()).requireView().v<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount > 0 }
        list.getChildAt(0).v<View>(R.id.img_complate).performClick()
        // Both the database row and the list adapter's copy must flip to complete.
        waitFor { rows().single().isComplate }
        waitFor { (list.adapter as NotesAdapter).data.single().isComplate }
    }

    @Test fun createForTheShownDay() {
        show()
        val d = openDay()
        // Position 52 is two days after today, so the new schedule must start on the day after
        // next.
        d.requireView().v<ViewPager2>(R.id.detailPage).setCurrentItem(52, false)
        d.requireView().v<View>(R.id.ivNewDialog).performClick()
        create("later")
        waitFor { rows().isNotEmpty() }
        assertEquals(DateTime(next).plusDays(1).millis, dayStart(rows().single().startDayTime!!))
    }

    @Test fun dragAcrossDays() {
        show()
        val p = page()
        // Index of the first cell in today's week row, for example today at cell 17 gives 17 / 7 *
        // 7 = 14.
        val from = p.days.indexOfFirst { it.isTodayFlag } / 7 * 7
        val line = p.requireView().v<View>(R.id.lineLayout)
        // Places the event at the middle of column i % 7 (in units of p.width) and row i / 7 (in
        // units of cellHeight). For i = 16 that is 2.5 widths across and 2.5 cell heights down.
        fun drag(a: Int, i: Int) = line.dispatchDragEvent(DragEvent.obtain(a, (i % 7 + .5f) * p.width, (i / 7 + .5f) * p.cellHeight, 0f, 0f, 0, null, null, null, null, null, false))
        p.views[from].performLongClick()
        drag(DragEvent.ACTION_DRAG_STARTED, from)
        drag(DragEvent.ACTION_DRAG_LOCATION, from + 2)
        // From cell from to from + 2 three cells are highlighted, each marked by a non-null
        // background.
        assertEquals(3, p.views.count { it.background != null })
        drag(DragEvent.ACTION_DROP, from + 2)
        create("span")
        waitFor { rows().isNotEmpty() }
        assertEquals(dayStart(p.days[from].timeMillis), dayStart(rows().single().startDayTime!!))
        // The created schedule spans from the start of the first dragged day to the end of the
        // last.
        assertEquals(dayEnd(p.days[from + 2].timeMillis), rows().single().endDayTime)
    }

    @Test fun refreshWhileAPageLoads() {
        save("mine", dayEnd(today))
        show()
        waitFor { bar("mine") != null }
        val p = page()
        // Asks page p to reload its schedules, then starts a pull refresh while that reload is
        // still pending.
        EventBus.getDefault().post(SGScheduleMsg.getInstance("update_schedule"))
        tab.onRefresh(tab.requireView().v(R.id.srl_monthview))
        // the pull's pages replace p (a layout pass) before p's reload answers
        (pager().getChildAt(0) as RecyclerView).run { measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)); layout(left, top, right, bottom); itemAnimator!!.endAnimations() }
        // p has been replaced and detached, yet the new page must still draw the bar after p's
        // late reload answers.
        assertFalse(p.isAdded)
        waitFor { page() !== p && bar("mine") != null }
    }

    @Test fun twoSwitchesBeforeTheRebuild() {
        show()
        // the page's rebuild is posted, and waits while the page is off screen
        repeat(2) { EventBus.getDefault().post(SGWallMsg(124)) }
        waitFor { page().isRender }
        // One cell view per day and one row layout per grid row, so the second rebuild added
        // nothing twice.
        assertEquals(page().days.size, page().views.size)
        assertEquals(page().rowCount, page().requireView().v<ViewGroup>(R.id.lineLayout).childCount)
    }

    @Test fun dragUnderTallRows() {
        show()
        val p = page()
        // Five schedules spanning the whole first week stack five lanes in the first row, making
        // it taller than cellHeight.
        repeat(5) { save("w$it", dayEnd(p.days[6].timeMillis)) { startDayTime = dayStart(p.days[0].timeMillis) } }
        EventBus.getDefault().post(SGScheduleMsg.getInstance("update_schedule"))
        waitFor { bar("w4") != null }
        // Lets posted layout work finish so the row tops reflect the tall first row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val row = p.rowLayouts.last()
        val i = p.days.size - 7
        p.views[i].performLongClick()
        // x at p.width / 2 is column 0, and y is the middle of the last row's real bounds, so the
        // hit test must use actual row positions. With 35 cells, i is 28.
        p.requireView().v<View>(R.id.lineLayout).dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, p.width / 2, row.top + row.height / 2f, 0f, 0f, 0, null, null, null, null, null, false))
        assertEquals(setOf(i), p.dragIndices)
    }

    @Test fun dayNightSwitch() {
        save("暖", next) { monthViewBackground = "monthbg_color_9" }
        show()
        val old = page().views.toList()
        // as the Mine screen's night button does
        SPUtils.getInstance().put("isNight", true)
        SkinManager.getInstance().changeSkin("black")
        EventBus.getDefault().post(SGWallMsg(124))
        // Waits for a full rebuild: every view is new, one per day, and the bar is drawn again.
        waitFor { page().isRender && page().views.size == page().days.size && page().views.none { it in old } && bar("暖") != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val warm = bar("暖")!!
        assertEquals("a light bar keeps its colour and its dark title at night", listOf(R.color.monthbg_color_9, R.color.C1_333333).map { warm.context.getColor(it) },
            listOf((warm.background as GradientDrawable).color!!.defaultColor, warm.currentTextColor))
    }

    private fun grid(y: Int, m: Int): List<DayItem> {
        // Stays empty unless onDaysLoaded is called before onDateSelected returns.
        var out = listOf<DayItem>()
        MonthViewPresenter(object : MonthViewCallbacks.DataListener {
            override fun onDaysLoaded(l: List<DayItem>) { out = l }
            override fun onScheduleLoaded(l: List<ScheduleItem>) {}
        }).onDateSelected(DateTime(y, m, 15, 12, 0).millis)
        return out
    }

    @Test fun barDaysAndLanes() {
        show()
        val p = page()
        // Start of the first day in the second grid row. Items below are offset from it by whole
        // days plus one hour.
        val w = dayStart(p.days[7].timeMillis)
        fun item(t: String, from: Int, to: Int) = ScheduleItem(0).apply { title = t; startTime = w + from * day + 3_600_000; endTime = w + to * day + 3_600_000 }
        // Draws the items into row 1, bounded by its first day start and the end of cell 13.
        p.updateAndShow(listOf(item("e", 8, 9), item("a", 1, 3), item("b", 2, 4), item("c", 4, 6), item("d", -3, 0)), 1, w, dayEnd(p.days[13].timeMillis))
        val drawn = p.rowTextViews[p.rowLayouts[1]]!!
        // Distinct y positions, sorted, give lane numbers from the top.
        val lanes = drawn.map { it.y }.distinct().sorted()
        // Maps each title to its starting column, its width rounded to whole days, and its lane.
        val got = drawn.associate { it.text.toString() to listOf((it.x / p.cellWidth).toInt(), Math.round(it.layoutParams.width / p.cellWidth), lanes.indexOf(it.y)) }
        // column, days, lane: b overlaps a (lane 1), c starts where a ends, e is next week's
        assertEquals(mapOf("a" to listOf(1, 3, 0), "b" to listOf(2, 3, 1), "c" to listOf(4, 3, 0), "d" to listOf(0, 1, 2)), got)
        assertEquals("next week's e takes no lane", TypedValueUtils.getInt(p.hostActivity!!, 35).toFloat(), lanes[0])
    }

    @Test fun monthArithmetic() {
        show()
        // 151 pages with the current month in the middle, 75 on each side.
        assertEquals(151, tab.fragmentAdapter.itemCount)
        assertEquals(75, pager().currentItem)
        // Position i is i - 75 months from the current month.
        for (i in listOf(0, 74, 76, 150)) assertEquals(month(DateTime(today).plusMonths(i - 75).millis), month(tab.data[i]))
        // Feb 2026 starts on a Sunday, Aug 2026 on a Saturday
        fun shape(y: Int, m: Int) = grid(y, m).let { listOf(it.size, DateTime(it[0].date).dayOfMonth, it.count { d -> d.curMonthDay }) }
        // Feb 2026 fits five Sunday-first weeks exactly (35 cells, 28 in the month). August starts
        // on the 26 July Sunday and needs six rows: 6 + 31 = 37 days, rounded up to 42 cells.
        assertEquals(listOf(listOf(35, 1, 28), listOf(42, 26, 31)), listOf(shape(2026, 2), shape(2026, 8)))
        // With Monday-first weeks February starts on 26 January: 6 + 28 + 1 = 35 cells.
        MmkvUtil.set("calendar_start_date", 1) // weeks from Monday
        assertEquals(listOf(35, 26, 28), shape(2026, 2))
    }

    @Test fun lunarText() {
        // Keys February 2024 grid cells by MM-dd, since the grid also holds days of neighbouring
        // months.
        val feb = grid(2024, 2).associate { DateTime(it.date).toString("MM-dd") to it.lunarText }
        assertEquals(listOf("立春", "春节", "初二", "情人节"), listOf("02-04", "02-10", "02-11", "02-14").map { feb[it] })
    }
}
