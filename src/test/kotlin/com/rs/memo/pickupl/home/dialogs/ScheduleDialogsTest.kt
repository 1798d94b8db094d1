/*
 * Tests the schedule picker dialogs on their own, hosted in a bare FragmentActivity. Each
 * SelectorDateDialogSG confirm goes through its listener into `got`, so tests check both how many
 * confirms were accepted and the ScheduleTimeBean each one carried. The nested time, remind and
 * repeat pickers are reached through the date dialog's child fragment manager, by tag or as its
 * only child. The project dialog test drives the ProjectListUtils history and MMKV storage through
 * creating a custom tag, hitting the limit, and deleting one. Times are compared in whole minutes.
 */
package com.rs.memo.pickupl.home.dialogs

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.rs.memo.pickupl.AppTest
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.bean.ProjectListBean
import com.rs.memo.pickupl.bean.ScheduleTimeBean
import com.rs.memo.pickupl.calendarview.Calendar
import com.rs.memo.pickupl.calendarview.CalendarView
import com.rs.memo.pickupl.ui.base.SGBaseDialogFragment
import com.rs.memo.pickupl.ui.home.dialog.SelecotProjectDialogSG
import com.rs.memo.pickupl.ui.home.dialog.SelectorDateDialogSG
import com.rs.memo.pickupl.utils.DateUtils
import com.rs.memo.pickupl.utils.MmkvUtil
import com.rs.memo.pickupl.utils.ProjectListUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.GregorianCalendar

class ScheduleDialogsTest : AppTest() {
    /**
     * Built on first access and then shared by every dialog within the test.
     */
    private val screen by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    /**
     * Shows the dialog on the activity's fragment manager by default, then idles 100 ms so
     * requireView works.
     */
    private fun <T : SGBaseDialogFragment> T.open(fm: FragmentManager = screen.supportFragmentManager) = apply { showDialog(fm); idle() }
    private fun <T : DialogFragment> T.click(id: Int) = apply { requireView().findViewById<View>(id).performClick(); idle() }
    private fun <T : DialogFragment> T.check(id: Int) = apply { requireView().findViewById<RadioButton>(id).isChecked = true }
    private fun DialogFragment.child(tag: String) = childFragmentManager.findFragmentByTag(tag) as DialogFragment
    /**
     * Minutes since the epoch for a local time, with a 1-based month.
     */
    private fun minute(y: Int, m: Int, d: Int, h: Int = 0, min: Int = 0) = GregorianCalendar(y, m - 1, d, h, min).timeInMillis / 60_000

    private val got = mutableListOf<ScheduleTimeBean>()
    /**
     * Starts on the start-time side at the given start, and each confirm that passes validation
     * appends one bean to `got`.
     */
    private fun dateDialog(start: Long) = SelectorDateDialogSG(screen, isStart = true, startDayTime = start).apply {
        setSelectorTimeListener(object : SelectorDateDialogSG.SelectorTimeListener {
            override fun confirmTime(scheduleTimeBean: ScheduleTimeBean) { got += scheduleTimeBean }
        })
    }.open()

    /** A tap on the day's cell of the month page, as a finger gives it (not a double tap with the last). */
    private fun SelectorDateDialogSG.tap(y: Int, m: Int, d: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val cv = requireView().findViewById<CalendarView>(R.id.calendarView)
        // Gives -1 for a day that is not on the visible page.
        val i = cv.currentMonthCalendars.indexOf(Calendar(y, m, d))
        val dp = cv.resources.displayMetrics.density
        // For i = 4 the cell is in column 4 of row 0, so x = width·4.5/7 and yy = 54 dp converted
        // to pixels.
        val x = cv.width * (i % 7 + 0.5f) / 7; val yy = (30 + 48 * (i / 7 + 0.5f)) * dp
        val t = SystemClock.uptimeMillis()
        cv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, yy, 0))
        // The release comes 50 ms after the press at the same point, so the calendar takes it as
        // one click.
        cv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, yy, 0)); idle()
    }

    @Test
    fun allDayAndRangeTimesReachTheListener() {
        // Month 2 in GregorianCalendar is March. Confirming with no changes yields an all-day bean
        // for 5 March 2030.
        dateDialog(GregorianCalendar(2030, 2, 5).timeInMillis).click(R.id.tv_confirm)
        assertEquals(1, got.size)
        assertTrue(got[0].isAllDay)
        assertEquals(minute(2030, 3, 5), got[0].startDayTime!! / 60_000)
        assertEquals("all day ends at 23:59 of the same day", minute(2030, 3, 5, 23, 59), got[0].endDayTime!! / 60_000)

        // Switches to the end side and taps 1 March, before the start. The confirm is refused with
        // a toast and the listener is not called, so `got` stays at one entry.
        val d = dateDialog(GregorianCalendar(2030, 2, 5).timeInMillis).click(R.id.tv_end_time)
        d.tap(2030, 3, 1)
        d.click(R.id.tv_confirm)
        assertEquals(1, got.size)
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast())
        // Tapping 8 March is accepted; the start is unchanged and the end moves to 23:59.
        d.tap(2030, 3, 8)
        d.click(R.id.tv_confirm)
        assertEquals(minute(2030, 3, 5), got[1].startDayTime!! / 60_000)
        assertEquals(minute(2030, 3, 8, 23, 59), got[1].endDayTime!! / 60_000)
    }

    @Test
    fun timedScheduleWithRemindAndRepeat() {
        val d = dateDialog(GregorianCalendar(2030, 2, 5).timeInMillis)
        d.click(R.id.ly_selector_schedule_data)
        // Turning off all-day first lets the hour and minute wheels, set to items 14 and 5, give a
        // start of 14:05.
        val wheels = d.child("selectorScheduleTimeDialog").click(R.id.iv_switch_all_day)
        wheels.requireView().findViewById<WheelView>(R.id.hour).currentItem = 14
        wheels.requireView().findViewById<WheelView>(R.id.min).currentItem = 5
        wheels.click(R.id.tv_confirm)

        d.click(R.id.ly_selector_remind_date)
        d.child("selectorRemindTimeDialog").check(R.id.rb_time_four).click(R.id.tv_confirm)
        d.click(R.id.ly_repeat_date)
        (d.childFragmentManager.fragments.single() as DialogFragment).check(R.id.rb_repeat_four).click(R.id.tv_confirm)
        d.click(R.id.tv_confirm)

        val b = got.single()
        assertEquals(false, b.isAllDay)
        assertEquals(minute(2030, 3, 5, 14, 5), b.startDayTime!! / 60_000)
        // The fourth remind option maps to remindType 10, and the fourth repeat option to
        // repeatType 2. The repeat text uses the weekday of the current moment, not of the chosen
        // date.
        assertEquals("提前30分钟", 10, b.remindType)
        assertEquals(2, b.repeatType)
        assertEquals("每" + DateUtils.getWeek(System.currentTimeMillis()), b.repeatContent)
    }

    @Test
    fun allDayRemindKeepsTheChosenHour() {
        val d = dateDialog(GregorianCalendar(2030, 2, 5).timeInMillis)
        d.click(R.id.ly_selector_remind_date)
        // On an all-day schedule, the remind list opens its own hour wheels.
        val remind = d.child("selectorRemindTimeDialog").click(R.id.ry_remind_date)
        val wheels = remind.child("selectorScheduleTimeDialog")
        wheels.requireView().findViewById<WheelView>(R.id.hour).currentItem = 8
        // Hour item 8 is kept as the string "08".
        wheels.click(R.id.tv_confirm)
        remind.check(R.id.rb_day_three).click(R.id.tv_confirm)
        d.click(R.id.tv_confirm)

        val b = got.single()
        // The third day option maps to remindType 2, and the repeat is left at 0.
        assertEquals("提前1天", 2, b.remindType)
        assertEquals("08", b.remindHourTime)
        assertEquals(0, b.repeatType)
    }

    @Test
    fun customTagsPersistUpToTen() {
        // Nine custom tags with ids 1 to 9; adding one more brings the history to 10, where the
        // limit sits.
        repeat(9) { ProjectListUtils.insertHistory(ProjectListBean("标签$it", 2, 3, false, it + 1L)) }
        var chosen: ProjectListBean? = null
        val listener = object : SelecotProjectDialogSG.DismissListener {
            override fun onDismiss(projectListBeans: ProjectListBean?) { chosen = projectListBeans }
        }
        // The custom button opens a create dialog tagged "newCreatProjectDialog".
        val d = SelecotProjectDialogSG(screen).apply { setDismissListener(listener) }.open().click(R.id.tv_custom)
        val create = d.child("newCreatProjectDialog")
        create.requireView().findViewById<EditText>(R.id.et_project_name).setText("学习")
        create.click(R.id.tv_confirm)
        // Confirming returns the new tag to the listener and also writes it under the MMKV key
        // "project_manager".
        d.click(R.id.tv_confirm)
        assertEquals("学习", chosen!!.projectName)
        assertEquals(10, ProjectListUtils.getHistoryList().size)
        assertTrue(MmkvUtil.getString("project_manager")!!.contains("学习"))

        // With ten tags stored, the custom button only shows the limit toast and opens no create
        // dialog.
        val full = SelecotProjectDialogSG(screen).apply { setDismissListener(listener) }.open().click(R.id.tv_custom)
        assertEquals("自定义已达上限", ShadowToast.getTextOfLatestToast())
        assertNull(full.childFragmentManager.findFragmentByTag("newCreatProjectDialog"))

        val rows = full.requireView().findViewById<RecyclerView>(R.id.ry_project)
        // Deletes the row at position 5; the final history shows that row held "标签0".
        rows.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(R.id.layout_delete).performClick(); idle()
        // The row at position 1 is "工作", which the listener receives on confirm.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.rl_project).performClick()
        full.click(R.id.tv_confirm)
        assertEquals("工作", chosen!!.projectName)
        // The remaining tags keep their order, with "学习" still last.
        assertEquals((1..8).map { "标签$it" } + "学习", ProjectListUtils.getHistoryList().map { it.projectName })
    }
}
