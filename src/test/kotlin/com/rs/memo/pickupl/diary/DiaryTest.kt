/*
 * Drives the diary screens under Robolectric: the DiaryFragmentSG tab, the DiaryCalendarActivitySG
 * calendar and the WriteDiaryActivitySG editor. Each step pops the intent the previous screen
 * started and builds the next activity from it. Entries are seeded and checked through
 * RecordStore, whose cached list is cleared by reflection before each test. It is cleared again
 * after saves, so later checks read what a fresh start would load. Clicks idle the main looper
 * afterwards, so work posted by a handler has run before any assertion.
 */
package com.rs.memo.pickupl.diary

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.items.DiaryItem
import com.rs.memo.pickupl.AppTest
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.calcore.utils.QBWNLCalendarUtil
import com.rs.memo.pickupl.ui.diary.DiaryCalendarActivitySG
import com.rs.memo.pickupl.ui.diary.DiaryFragmentSG
import com.rs.memo.pickupl.ui.diary.WriteDiaryActivitySG
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import records.RecordStore
import java.util.Calendar

class DiaryTest : AppTest() {

    /**
     * today holds year, month and day as ints; first is day 1 of the same month, the day most
     * tests seed and tap.
     */
    private val today = QBWNLCalendarUtil.getCurrentDate()
    private val first = intArrayOf(today[0], today[1], 1)

    /** Drops the store's list in memory, as a new start of the app would. */
    @Before
    fun restart() = RecordStore::class.java.getDeclaredField("records").run { isAccessible = true; set(null, null) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Idling after every click lets dialogs, list updates and activity starts posted by the
     * handler complete.
     */
    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick().also { idle() }

    /** The tab inside a plain activity, as the main screen holds it. */
    private fun tab() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also {
        it.supportFragmentManager.beginTransaction().add(android.R.id.content, DiaryFragmentSG()).commitNow()
        idle()
    }

    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // nextStartedActivity removes the intent it returns, so each call consumes one navigation,
        // and a second call for the same tap gives null.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    private fun calendar() = tab().let { click(it, R.id.iv_cal); next(it, DiaryCalendarActivitySG::class.java) }

    /** A day of the shown month's page (page 1; 0 is the month before, 2 the month after). */
    private fun day(cal: Activity, d: Int, page: Int = 1) =
        cal.findViewById<ViewGroup>(R.id.calendarView).children.sortedBy { it.left }.toList()[page].findViewWithTag<View>(d)

    /**
     * A visible ic_nothing view is the mark for a day that has entries.
     */
    private fun marked(cal: Activity, d: Int) = day(cal, d).findViewById<View>(R.id.ic_nothing).visibility == View.VISIBLE

    private fun rows(cal: Activity) = cal.findViewById<RecyclerView>(R.id.rcv_diary).also { idle() }

    private fun row(cal: Activity, i: Int) = rows(cal).findViewHolderForAdapterPosition(i)!!.itemView

    /** Taps entry [pos] of the open weather/mood dialog's grid. */
    private fun pick(pos: Int) = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rcv_weather)
        .also { idle() }.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()

    private fun write(w: Activity, content: String) {
        w.findViewById<EditText>(R.id.et_content).setText(content)
        click(w, R.id.tv_save)
    }

    @Test
    fun tabShowsToday() {
        val tab = tab()
        assertEquals("${today[1]}.${today[2]}/", text(tab, R.id.tv_date))
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // string: Sunday gives 周天 and Monday 周一.
        assertEquals("周" + "天一二三四五六"[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1], text(tab, R.id.tv_week))
        assertEquals("${today[0]}年${today[1]}月${today[2]}日", text(tab, R.id.tv_nyr))
    }

    @Test
    fun writeTodaysEntry() {
        val tab = tab()
        click(tab, R.id.tv_write_rj)
        val writer = next(tab, WriteDiaryActivitySG::class.java)
        click(writer, R.id.ll_weather)
        // Weather entry 2 is expected to be 阴天 and feel entry 0 开心, as the checks below read back.
        pick(2)
        click(writer, R.id.ll_feel)
        pick(0)
        // Image row 1 is expected to store R.mipmap.diary_pic_2.
        writer.findViewById<RecyclerView>(R.id.rcv_image).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("阴天", text(writer, R.id.tv_weather_name))
        write(writer, "今天去了公园")
        assertTrue(writer.isFinishing)

        // Clearing the cache before reading makes sure the entry is checked as saved, not as held
        // in memory.
        restart()
        val saved = RecordStore.getRecords().single()
        assertTrue(saved.date.contentEquals(today))
        assertEquals("今天去了公园", saved.content)
        assertEquals("阴天", saved.weather!!.text)
        assertEquals("开心", saved.feel!!.text)
        assertEquals(R.mipmap.diary_pic_2, saved.image!!.imageRes)
    }

    @Test
    fun browseTheCalendar() {
        RecordStore.save(DiaryItem(first, "第一篇"))
        val cal = calendar()
        assertEquals("${today[0]}年${today[1]}月", text(cal, R.id.tv_solar))
        assertTrue(marked(cal, 1))
        assertFalse(marked(cal, 2))

        // Day 1 on the page after the shown month lies in the future, so the tap is refused with a
        // toast and no list loads.
        day(cal, 1, page = 2).performClick()
        assertEquals("大于当前时间不可点击", ShadowToast.getTextOfLatestToast())

        day(cal, 1).performClick()
        assertEquals(1, rows(cal).adapter!!.itemCount)
        assertEquals("第一篇", row(cal, 0).findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals("晴天", row(cal, 0).findViewById<TextView>(R.id.tv_weather_name).text.toString())

        click(cal, R.id.iv_right)
        // The header after one step right must match the month that positionToDate gives for the
        // current year * 12 + month.
        val next = QBWNLCalendarUtil.positionToDate(today[0] * 12 + today[1], 0, 1)
        assertEquals("${next[0]}年${next[1]}月", text(cal, R.id.tv_solar))
        click(cal, R.id.iv_left)
        assertEquals("${today[0]}年${today[1]}月", text(cal, R.id.tv_solar))
    }

    @Test
    fun addForTheChosenDay() {
        val cal = calendar()
        day(cal, 1).performClick()
        // A day with no entries hides the list instead of showing an empty one.
        assertEquals(View.GONE, rows(cal).visibility)
        click(cal, R.id.iv_add)
        write(next(cal, WriteDiaryActivitySG::class.java), "补写一篇")
        assertEquals(1, rows(cal).adapter!!.itemCount)
        assertEquals(View.VISIBLE, rows(cal).visibility)
        assertTrue(marked(cal, 1))
        // The entry is saved under the tapped day, not under today.
        assertTrue(RecordStore.getRecords().single().date.contentEquals(first))
    }

    @Test
    fun addForTheDayTheCalendarOpensOn() {
        val cal = calendar()
        click(cal, R.id.iv_add)
        write(next(cal, WriteDiaryActivitySG::class.java), "今天一篇")
        // The calendar opens with today selected, so adding without a tap saves under today and
        // marks it right away.
        assertTrue("today's mark shows without a tap", marked(cal, today[2]))
        assertTrue(RecordStore.getRecords().single().date.contentEquals(today))
    }

    @Test
    fun editAnEntry() {
        RecordStore.save(DiaryItem(first, "旧的内容"))
        val cal = calendar()
        day(cal, 1).performClick()
        row(cal, 0).performClick()
        val leaving = next(cal, WriteDiaryActivitySG::class.java)
        assertEquals("旧的内容", text(leaving, R.id.et_content))
        leaving.findViewById<EditText>(R.id.et_content).setText("没保存")
        click(leaving, R.id.iv_back)
        // Back with unsaved edits does not finish the editor; it opens a dialog, and only tv_out
        // there leaves without saving.
        assertFalse(leaving.isFinishing)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_out).performClick()
        assertTrue(leaving.isFinishing)

        row(cal, 0).performClick()
        write(next(cal, WriteDiaryActivitySG::class.java), "新的内容")
        restart()
        assertEquals("新的内容", RecordStore.getRecords().single().content)
        // The calendar's list shows the edited text after the editor closes, without another tap
        // on the day.
        assertEquals("新的内容", row(cal, 0).findViewById<TextView>(R.id.tv_content).text.toString())
    }

    @Test
    fun fiveEntriesADayAtMost() {
        // Five entries for today reach the limit: both the tab and the calendar refuse a sixth
        // with a toast and start no activity.
        repeat(5) { RecordStore.save(DiaryItem(today, "第${it}篇")) }
        val tab = tab()
        click(tab, R.id.tv_write_rj)
        assertNull(shadowOf(tab).nextStartedActivity)
        assertEquals("同一天内，最多可写5篇日记", ShadowToast.getTextOfLatestToast())
        val cal = calendar()
        click(cal, R.id.iv_add)
        assertNull(shadowOf(cal).nextStartedActivity)
    }

    @Test
    fun marksAndExcerpts() {
        // Only a day whose whole date has entries is marked, not the same day of another month.
        RecordStore.save(DiaryItem(QBWNLCalendarUtil.positionToDate(today[0] * 12 + today[1] - 2, 0, 1) + 2, "上个月"))
        RecordStore.save(DiaryItem(first, "十二个字正好十二个字正好"))
        RecordStore.save(DiaryItem(first, "一二三四五六七八九十一二三"))
        val cal = calendar()
        assertTrue(marked(cal, 1))
        assertFalse(marked(cal, 2))

        // The list shows twelve characters; longer text is cut, with "...".
        day(cal, 1).performClick()
        assertEquals("十二个字正好十二个字正好", row(cal, 0).findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals("一二三四五六七八九十一二...", row(cal, 1).findViewById<TextView>(R.id.tv_content).text.toString())
    }
}
