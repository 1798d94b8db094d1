/*
 * Tests schedule creation from the Home tab of MainActivitySG, end to end. open() picks a day
 * three days ahead on the Home calendar, taps the add button and keeps the
 * BottomScheduleCreateDialog in d. Tests fill its fields through nested picker dialogs, found as
 * the newest child fragment of the dialog that opened them. save() then taps the tick and reads
 * the newest row back from the database. RxJava's computation scheduler is replaced by a
 * TestScheduler so each tap can move time past the click throttle. The checks cover stored
 * columns, alarms, album pictures, project tags, keyboard and closing, recreation, the subtask
 * limit and default times.
 */
package com.rs.memo.pickupl.home

import android.Manifest.permission.*
import android.app.AlarmManager
import android.content.ContentValues
import android.os.*
import android.provider.MediaStore.Images.Media
import android.view.*
import android.view.inputmethod.InputMethodManager
import android.widget.*
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.google.gson.Gson
import com.rs.memo.pickupl.*
import com.rs.memo.pickupl.alarm.SGConfig
import com.rs.memo.pickupl.calendarview.Calendar
import com.rs.memo.pickupl.calendarview.CalendarView
import com.rs.memo.pickupl.dao.*
import com.rs.memo.pickupl.ui.MainActivitySG
import com.rs.memo.pickupl.ui.home.KJPhotoAlbumActivitySG
import com.rs.memo.pickupl.ui.home.adapter.NotesAdapter
import com.rs.memo.pickupl.ui.home.dialog.*
import com.rs.memo.pickupl.utils.ProjectListUtils
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.Assert.*
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import rx.plugins.RxJavaHooks
import rx.schedulers.TestScheduler
import java.time.Duration
import java.util.Calendar.*
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

class CreateScheduleTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * This clock moves only when tap() advances it, so throttled clicks see exactly the time the
     * test grants.
     */
    private val clock = TestScheduler()
    private lateinit var main: MainActivitySG
    private lateinit var d: BottomScheduleCreateDialog
    /** The day picked on the Home calendar: three days on, so reminders lie ahead. */
    private val day = dayOn(0)
    /**
     * GregorianCalendar counts months from 0 and the app's Calendar from 1, hence + 1; adding days
     * rolls over, so the 30th of a 31-day month plus 3 becomes the 2nd of the next month.
     */
    private fun dayOn(plus: Int) = GregorianCalendar().apply { add(DATE, 3 + plus) }.run { Calendar(get(YEAR), get(MONTH) + 1, get(DATE)) }

    @Before fun clock() = RxJavaHooks.setOnComputationScheduler { clock }
    /**
     * The hook is reset after each test so that no later test runs on the frozen clock.
     */
    @After fun hooks() = RxJavaHooks.reset()

    /**
     * Two idle passes of 100 ms let work posted by callbacks of the first pass run as well.
     */
    private fun idle() = repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    /** A tap as the user makes it (RxUtils lets one through per 2 s). */
    private fun tap(v: View) { clock.advanceTimeBy(3, TimeUnit.SECONDS); v.performClick(); idle() }
    private fun <T : View> Fragment.v(id: Int): T = requireView().findViewById(id)
    private fun <T : Fragment> T.tap(id: Int) = apply { tap(v<View>(id)) }
    private fun <T : Fragment> T.check(id: Int) = apply { v<RadioButton>(id).isChecked = true }
    /**
     * last() takes the child fragment added most recently, which is the dialog just opened.
     */
    private inline fun <reified T : Fragment> Fragment.child() = childFragmentManager.fragments.filterIsInstance<T>().last()
    /**
     * With no id the whole row is tapped; otherwise the tap goes to one view inside it, such as a
     * delete icon.
     */
    private fun RecyclerView.row(i: Int, id: Int? = null) = findViewHolderForAdapterPosition(i)!!.itemView.let { tap(if (id == null) it else it.findViewById(id)) }
    private fun rows() = runBlocking { AppDatabase.getInstance().scheduleDao().queryScheduleAll() }
    /**
     * Gives whole minutes since the epoch for h:m on the picked day plus [plus] days; dividing by
     * 60_000 drops seconds and milliseconds, so stored times are compared at minute precision.
     */
    private fun min(plus: Int, h: Int, m: Int) = GregorianCalendar(day.year, day.month - 1, day.day + plus, h, m).timeInMillis / 60_000
    private fun times(row: SGScheduleDaoBean) = listOf(row.isAllDay, row.startDayTime!! / 60_000, row.endDayTime!! / 60_000)

    /** The Home tab (started once) with [day] picked on its calendar, then the + button. */
    private fun open() {
        // The activity is built once per test, so a second open() in the same test reuses it
        // together with its database rows and list.
        if (!::main.isInitialized) main = Robolectric.buildActivity(MainActivitySG::class.java).setup().get()
        main.homeFragment!!.apply { v<CalendarView>(R.id.calendarView).scrollToCalendar(day.year, day.month, day.day) }.tap(R.id.iv_main_new_task)
        d = main.supportFragmentManager.fragments.filterIsInstance<BottomScheduleCreateDialog>().last()
    }

    /** Types the title and taps the tick; returns the row read back from the database. */
    private fun save(title: String = "开会") = d.run {
        // Clearing old toasts makes the wait match only the toast from this save.
        ShadowToast.reset()
        v<EditText>(R.id.et_title).setText(title); tap(R.id.iv_create_schedule)
        waitFor { ShadowToast.getTextOfLatestToast() == "创建成功" }
        // A successful save also dismisses the dialog.
        assertFalse(isAdded)
        // The newest row has the highest id, so this is the row just inserted.
        rows().maxBy { it.id }
    }

    /** The hour and minute wheels of the date dialog's time row, for the active tab. */
    private fun SelectorDateDialogSG.wheels(h: Int, m: Int) {
        tap(R.id.ly_selector_schedule_data)
        child<SelectorScheduleTimeDialogSG>().run {
            // The switch is tapped only when not already selected, so calling this for both start
            // and end leaves it on instead of toggling it off.
            if (!v<View>(R.id.iv_switch_all_day).isSelected) tap(R.id.iv_switch_all_day)
            // Wheel indexes equal the hour and minute, as job2 shows: 14 and 5 are stored as
            // 14:05.
            v<WheelView>(R.id.hour).currentItem = h; v<WheelView>(R.id.min).currentItem = m
            tap(R.id.tv_confirm)
        }
    }

    /** A finger's tap on a day cell of the date dialog's calendar. */
    private fun SelectorDateDialogSG.tapDay(c: Calendar) {
        // Runs main-looper work posted in the next 400 ms before cell positions are computed from
        // the view's size.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val cv = v<CalendarView>(R.id.calendarView)
        val i = cv.currentMonthCalendars.indexOf(c)
        // Cells are laid out seven to a row; x is the column centre and y assumes a 30 dp header
        // and 48 dp rows scaled by density: index 9 gives column 2, row 1, so x = width · 2.5 / 7
        // and y = (30 + 72) · density.
        val x = cv.width * (i % 7 + 0.5f) / 7; val y = (30 + 48 * (i / 7 + 0.5f)) * cv.resources.displayMetrics.density
        val t = SystemClock.uptimeMillis()
        cv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up event comes 50 ms after the down event at the same point, so the view sees a tap
        // and not a drag.
        cv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0)); idle()
    }

    @Test fun job1_createForTheSelectedDay() {
        open()
        assertEquals("${day.year}年${day.month}月${day.day}日", d.v<TextView>(R.id.tvTimeShow).text.toString())
        d.v<EditText>(R.id.et_title).setText("   ")
        d.tap(R.id.iv_create_schedule)
        // A title of blanks is refused: the toast appears, the dialog stays open and no row is
        // written.
        assertTrue("请输入日程标题" == ShadowToast.getTextOfLatestToast() && d.isAdded && rows().isEmpty())
        val row = save("买牛奶")
        // With no date picked, the start is the picked day's timeInMillis, and an untouched
        // priority is stored as 0.
        assertEquals(listOf("买牛奶", day.timeInMillis, 0), listOf(row.scheduleTitle, row.startDayTime, row.priorityleve))
        waitFor { main.homeFragment!!.v<RecyclerView>(R.id.rv_notes).adapter!!.itemCount == 1 }
        // a later one marked 重要且紧急 is listed first
        open()
        val priority = d.tap(R.id.iv_priority).child<SelectorPriorityDialogSG>()
        priority.v<RadioGroup>(R.id.rg_priority).children.map { it as RadioButton }.first { it.text == "重要且紧急" }.isChecked = true
        priority.tap(R.id.tv_confirm)
        assertEquals(R.drawable.ic_super_high_priority, shadowOf(d.v<ImageView>(R.id.iv_priority).drawable).createdFromResId)
        save("开会")
        // The later schedule marked 重要且紧急 must be listed ahead of the earlier one with default
        // priority.
        waitFor { (main.homeFragment!!.v<RecyclerView>(R.id.rv_notes).adapter as NotesAdapter).data.map { it.scheduleTitle } == listOf("开会", "买牛奶") }
    }

    @Test fun job2_datesTimesRemindAndRepeatFromThePickers() {
        open()
        val date = d.tap(R.id.iv_date).child<SelectorDateDialogSG>()
        date.tap(R.id.tv_start_time).wheels(14, 5)
        date.tap(R.id.tv_end_time).wheels(15, 30)
        date.tap(R.id.ly_selector_remind_date).child<SelectorRemindTimeDialogSG>().check(R.id.rb_time_four).tap(R.id.tv_confirm)
        date.tap(R.id.ly_repeat_date).child<SelectorRepeatTimeDialogSG>().check(R.id.rb_repeat_four).tap(R.id.tv_confirm)
        date.tap(R.id.tv_confirm)
        val row = save()
        // The times are not all-day and run from 14:05 to 15:30 on the picked day; the remind and
        // repeat columns hold the values stored for the fourth option of each picker.
        assertEquals(listOf(false, min(0, 14, 5), min(0, 15, 30), 10, 2), times(row) + row.remindType + row.repeatType)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        // The save must schedule an alarm whose PendingIntent carries the new row's id under
        // SGConfig.SCHEDULE_ID.
        assertTrue(alarms.any { shadowOf(it.operation).savedIntent.getIntExtra(SGConfig.SCHEDULE_ID, -1) == row.id })
    }

    @Test fun job3_priorityTagSubtasksToDoPostponeRemarkAndColour() {
        open()
        val priority = d.tap(R.id.iv_priority).child<SelectorPriorityDialogSG>().check(R.id.rb_priority_one)
        val label = priority.v<RadioButton>(R.id.rb_priority_one).text.toString()
        priority.tap(R.id.tv_confirm)
        // Tapping project row 1 must select 工作, which is stored with icon level 1 and colour level
        // 18.
        d.tap(R.id.iv_tag).child<SelecotProjectDialogSG>().apply { v<RecyclerView>(R.id.ry_project).row(1, R.id.rl_project) }.tap(R.id.tv_confirm)
        assertEquals(View.VISIBLE, d.v<View>(R.id.ry_tag).visibility)
        d.tap(R.id.iv_subtask)
        for (t in listOf("买票", "订酒店")) { d.v<EditText>(R.id.et_subtask).setText(t); d.tap(R.id.subtaskAdd) }
        // Deleting row 0 removes 买票, so only 订酒店 remains, stored as JSON.
        d.tap(R.id.iv_subtask).v<RecyclerView>(R.id.rv_task).row(0, R.id.img_del)
        d.tap(R.id.iv_matter).tap(R.id.iv_more).tap(R.id.iv_is_postpone)
        d.tap(R.id.ly_remark).child<EditDialogSG>().run { v<EditText>(R.id.et_remark).setText("带伞"); tap(R.id.tv_confirm) }
        d.tap(R.id.ly_month_bg).child<NewCreatProjectDialogSG>().run { v<RecyclerView>(R.id.ry_project_bg).row(4); tap(R.id.tv_confirm) }
        val row = save()
        assertEquals(listOf(0, label, "工作", 1, 18, """[{"taskName":"订酒店","isComplate":false}]""", true, true, "带伞", "monthbg_color_5"),
            listOf(row.priorityleve, row.priorityContent, row.projectName, row.iconLevel, row.iconColorLevel, row.childTasks,
                row.isWaitTransact, row.isPostpone, row.remark, row.monthViewBackground))
    }

    @Test fun job4_picturesFromTheAlbum() {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        // Six pictures are inserted into MediaStore, each given one byte of content, and their
        // DATA paths are kept in insertion order.
        val pictures = (1..6).map { n ->
            val uri = app.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(Media.DISPLAY_NAME, "p$n.jpg") })!!
            app.contentResolver.openOutputStream(uri)!!.use { it.write(byteArrayOf(1)) }
            app.contentResolver.query(uri, null, null, null, null)!!.use { it.moveToFirst(); it.getString(it.getColumnIndexOrThrow(Media.DATA)) }
        }
        open()
        d.tap(R.id.iv_pic).v<RecyclerView>(R.id.rv_img).row(0, R.id.iv_img)
        val ask = shadowOf(main).nextStartedActivityForResult
        // The album is asked to return one picture per call.
        assertEquals(1, ask.intent.getIntExtra("isSelectorqNumber", 0))
        val album = Robolectric.buildActivity(KJPhotoAlbumActivitySG::class.java, ask.intent).setup().get().also { idle() }
        // The sixth selection is refused with a toast, so only five are returned.
        for (i in 0..5) album.findViewById<RecyclerView>(R.id.rv_photo_album).row(i, R.id.image_select_status)
        assertEquals("最多支持选择5张", ShadowToast.getTextOfLatestToast())
        tap(album.findViewById(R.id.tv_next_step))
        shadowOf(main).receiveResult(ask.intent, shadowOf(album).resultCode, shadowOf(album).resultIntent)
        idle()
        // With five pictures chosen, the add tile at position 5 has its image hidden.
        assertEquals("no add tile at six", View.GONE, d.v<RecyclerView>(R.id.rv_img).findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(R.id.iv_img).visibility)
        // Stored images are a JSON list of the five paths followed by the entry "add".
        assertEquals(Gson().toJson(pictures.take(5) + "add"), save().images)
    }

    @Test fun job5_aNewProjectTagIsKept() {
        open()
        val tags = d.tap(R.id.iv_tag).child<SelecotProjectDialogSG>().tap(R.id.tv_custom)
        tags.child<NewCreatProjectDialogSG>().run {
            v<EditText>(R.id.et_project_name).setText("学习")
            v<RecyclerView>(R.id.ry_project_bg).row(4)
            v<RecyclerView>(R.id.ry_project).row(2)
            tap(R.id.tv_confirm)
        }
        tags.tap(R.id.tv_confirm)
        val row = save()
        // The chosen rows are stored one higher than their index: colour row 4 gives 5 and icon
        // row 2 gives 3.
        assertEquals(listOf("学习", 3, 5), listOf(row.projectName, row.iconLevel, row.iconColorLevel))
        assertEquals(listOf("学习"), ProjectListUtils.getHistoryList().map { it.projectName })
        open()
        // When the tag picker is opened again it must list six items, counting the new tag.
        assertEquals("kept for the next schedule", 6, d.tap(R.id.iv_tag).child<SelecotProjectDialogSG>().v<RecyclerView>(R.id.ry_project).adapter!!.itemCount)
    }

    @Test fun job6_keyboardOnShowAndCloseWithoutSaving() {
        val keyboard = mutableListOf<Boolean>()
        // Records each request to show or hide the soft keyboard in order.
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setSoftInputVisibilityHandler { keyboard += it }
        open()
        // The first request must show the keyboard, with focus on the title.
        assertTrue(keyboard.first() && d.v<EditText>(R.id.et_title).hasFocus())
        d.tap(R.id.iv_close)
        assertFalse("nothing typed: closes at once", d.isAdded)
        open()
        d.v<EditText>(R.id.et_title).setText("草稿")
        d.tap(R.id.iv_close)
        // When text has been typed, closing asks for confirmation first; confirming closes the
        // dialog and writes no row.
        val tip = ShadowDialog.getLatestDialog() as CommonTipDialogSG
        assertTrue(d.isAdded && tip.isShowing)
        tap(tip.findViewById(R.id.tv_confirm))
        assertTrue(!d.isAdded && rows().isEmpty())
    }

    @Test fun rules_aRestoredScreenClosesTheDialogs() {
        val controller = Robolectric.buildActivity(MainActivitySG::class.java).setup()
        main = controller.get()
        open()
        d.tap(R.id.iv_priority)
        // After recreation the dialog must not come back, even though the priority picker was open
        // inside it.
        val again = controller.recreate().get()
        idle()
        assertTrue(again.supportFragmentManager.fragments.none { it is BottomScheduleCreateDialog })
    }

    @Test fun rules_storedTimesAndTheSubtaskLimit() {
        open()
        d.tap(R.id.iv_subtask)
        // Eleven attempts are made; the eleventh is refused with a toast, so ten subtasks are
        // stored.
        repeat(11) { d.v<EditText>(R.id.et_subtask).setText("子$it"); d.tap(R.id.subtaskAdd) }
        assertEquals("子任务最多可创建10条", ShadowToast.getTextOfLatestToast())
        val whole = save()
        assertEquals(10, Gson().fromJson(whole.childTasks, List::class.java).size)
        // Without a date pick the row runs from 00:00 to 23:59 on the picked day, with isAllDay
        // false.
        assertEquals("no date picked: the whole day", listOf(false, min(0, 0, 0), min(0, 23, 59)), times(whole))

        open()
        // Tapping the day two days after the picked one makes a range, which is stored as all-day
        // from 00:00 on the first day to 23:59 on the last.
        d.tap(R.id.iv_date).child<SelectorDateDialogSG>().apply { tapDay(dayOn(2)) }.tap(R.id.tv_confirm)
        assertEquals("a range: all day from the first to the last", listOf(true, min(0, 0, 0), min(2, 23, 59)), times(save()))
    }
}
