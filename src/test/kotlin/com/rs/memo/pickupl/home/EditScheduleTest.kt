/*
 * Drives the schedule edit screen, EditNoteActivitySG, against the real database. Each test
 * inserts a row shaped like one the create dialog saves and opens the screen with that row's id
 * under "noteId". It then works the fields and picker dialogs by clicks, wheel items and synthetic
 * touches, and reads the row back to check what the save wrote. The view helpers all read the
 * `screen` field, so `open` must run before any of them, and a second `open` replaces it. Dialogs
 * are reached through `pick`, which clicks a row and returns the newest fragment of the wanted
 * type. Nested pickers are looked up by tag in that dialog's child fragment manager.
 */
package com.rs.memo.pickupl.home

import android.app.AlarmManager
import android.content.Intent
import android.os.*
import android.view.*
import android.widget.*
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.google.gson.Gson
import com.rs.memo.pickupl.AppTest
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.R.id.*
import com.rs.memo.pickupl.alarm.SGConfig
import com.rs.memo.pickupl.bean.SGChildTaskBean
import com.rs.memo.pickupl.calendarview.Calendar
import com.rs.memo.pickupl.calendarview.CalendarView
import com.rs.memo.pickupl.dao.*
import com.rs.memo.pickupl.ui.MainActivitySG
import com.rs.memo.pickupl.ui.home.*
import com.rs.memo.pickupl.ui.home.dialog.*
import java.time.Duration
import java.util.GregorianCalendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class EditScheduleTest : AppTest() {
    private lateinit var screen: EditNoteActivitySG
    private val dao get() = AppDatabase.getInstance().scheduleDao()
    /**
     * Builds local-time milliseconds in 2030, with a 1-based month turned into GregorianCalendar's
     * 0-based one. For example, at(3, 5, 23, 59) is 5 March 2030 at 23:59, which is the end an
     * all-day row gets.
     */
    private fun at(m: Int, d: Int, h: Int = 0, min: Int = 0) = GregorianCalendar(2030, m - 1, d, h, min).timeInMillis
    /**
     * Advances the Robolectric main looper clock by `ms`, 100 by default, so posted and delayed UI
     * work runs before the next check.
     */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * The `!!` fails the test at once when the row is missing, so the deletion check queries the
     * dao directly instead of calling this.
     */
    private fun row(id: Int) = runBlocking { dao.queryScheduleById(id) }!!
    /**
     * Integer division by 60,000 drops seconds and milliseconds. A null time throws here rather
     * than comparing equal.
     */
    private fun minutes(vararg t: Long?) = t.map { it!! / 60_000 } // the date dialog keeps now's seconds
    /**
     * Decodes the childTasks JSON array into beans in stored order, so assertions can compare the
     * whole list.
     */
    private fun tasks(id: Int) = Gson().fromJson(row(id).childTasks, Array<SGChildTaskBean>::class.java).toList()

    // a row as the create dialog saves it (pictures end with the "add" tile)
    private fun insert(edit: SGScheduleDaoBean.() -> Unit = {}) = runBlocking {
        // Returns the new row id narrowed from the dao's Long insert result to the Int that `open`
        // and `row` take.
        dao.insertSchedule(SGScheduleDaoBean().apply {
            // An all-day row runs from 00:00 to 23:59 of the same day.
            scheduleTitle = "周会"; startDayTime = at(3, 5); endDayTime = at(3, 5, 23, 59); isAllDay = true
            remindType = 1; remindHourTime = "09"; remindMineTime = "00"; repeatType = 1; repeatContent = "每天"
            priorityleve = 2; priorityContent = "重要不紧急"; projectName = "工作"; iconLevel = 1; iconColorLevel = 18; isPostpone = true
            childTasks = Gson().toJson(listOf(SGChildTaskBean("议程", false), SGChildTaskBean("订房", true)))
            images = Gson().toJson(listOf("a.jpg", "add")); monthViewBackground = "monthbg_color_5"; remark = "带电脑"
            // Runs after the defaults, so a test's overrides win over any field set above.
            edit()
        }).toInt()
    }

    /**
     * `setup()` runs create, start and resume. The title wait holds until the row has loaded
     * asynchronously into the views. A caller can pass an intent started by another screen in
     * place of the default.
     */
    private fun open(id: Int, i: Intent = Intent().putExtra("noteId", id)) {
        screen = Robolectric.buildActivity(EditNoteActivitySG::class.java, i).setup().get()
        waitFor { text(tv_note_title).isNotEmpty() }
    }

    private fun <T : View> v(id: Int): T = screen.findViewById(id)
    private fun text(id: Int) = v<TextView>(id).text.toString()
    private fun click(id: Int) { v<View>(id).performClick(); idle() }
    private fun type(id: Int, s: String) = v<EditText>(id).setText(s)
    /**
     * Reads the resource id the ImageView's drawable was created from through its shadow, so icon
     * states compare against R.mipmap ids.
     */
    private fun image(id: Int) = shadowOf(v<ImageView>(id).drawable).createdFromResId
    /**
     * Finds the bound view holder at `pos` in a RecyclerView under this view, then clicks the
     * whole row or the child `id` inside it. The `!!` fails when that row is not laid out.
     */
    private fun View.item(list: Int, pos: Int, id: Int? = null) {
        val row = findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(pos)!!.itemView
        (if (id == null) row else row.findViewById(id)).performClick(); idle()
    }
    /**
     * Clicks the screen row that opens a dialog and returns the last fragment of type T. That is
     * the most recently added one when several of the same type have been shown.
     */
    private inline fun <reified T : DialogFragment> pick(row: Int): T { click(row); return screen.supportFragmentManager.fragments.filterIsInstance<T>().last() }
    /**
     * The cast fails when no fragment with that tag is attached.
     */
    private fun DialogFragment.child(tag: String) = childFragmentManager.findFragmentByTag(tag) as DialogFragment
    /**
     * Returns the dialog itself, so clicks, checks and child lookups chain.
     */
    private fun DialogFragment.click(id: Int) = apply { requireView().findViewById<View>(id).performClick(); idle() }
    /**
     * Sets isChecked directly, with no click event, so the dialog reads the choice only when it is
     * confirmed.
     */
    private fun DialogFragment.check(id: Int) = apply { requireView().findViewById<RadioButton>(id).isChecked = true }
    /**
     * Clicks save (tv_right) or another finishing button, waits until the activity finishes, and
     * asserts it set result code 101.
     */
    private fun done(button: Int = tv_right) { click(button); waitFor { screen.isFinishing }; assertEquals(101, shadowOf(screen).resultCode) }

    // a finger tap on a 2030 day of the date dialog's month page
    private fun SelectorDateDialogSG.tap(m: Int, d: Int) {
        // 400 ms of looper time lets the month page lay out, so its width is usable below.
        idle(400)
        val cv = requireView().findViewById<CalendarView>(calendarView)
        // Index of the day in the visible page's 7-column grid, which can start with days of the
        // previous month. A day not on the page gives -1.
        val i = cv.currentMonthCalendars.indexOf(Calendar(2030, m, d))
        // Centre of the cell. For i = 10 the column is 3, so x = width·3.5/7, and the row is 1, so
        // y = (30 + 72) dp converted to pixels by density.
        val x = cv.width * (i % 7 + 0.5f) / 7; val y = (30 + 48 * (i / 7 + 0.5f)) * cv.resources.displayMetrics.density
        val t = SystemClock.uptimeMillis()
        // Actions 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP: one press at t and one
        // release 50 ms later, sharing the down time t.
        for (a in 0..1) cv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * a, a, x, y, 0))
        idle()
    }

    @Test
    fun openShowsEverySavedField() {
        open(insert())
        // "1/2" counts the done subtask "订房" against both subtasks, and the remind label comes
        // from remindType 1 with hour "09" and minute "00".
        assertEquals(listOf("编辑日程", "删除日程", "周会", "工作", "2030-03-05全天", "2030-03-05全天", "当天(09:00)", "每天", "1/2", "带电脑"),
            listOf(tv_title, tv_delete_note, tv_note_title, tv_project_name, tv_start_time, tv_end_time, tv_selector_remind_date, tv_repeat_date,
                tv_child_task_number, et_remark).map(::text))
        // Drawable levels come from iconColorLevel 18, iconLevel 1, and the number at the end of
        // "monthbg_color_5".
        assertEquals(listOf(18, 1, 5), listOf(iv_project_color, iv_project_label, iv_month_bg).map { v<ImageView>(it).drawable.level })
        // A row not done shows item_normal, and priorityleve 2 shows flag_2_selected.
        assertEquals(listOf(R.mipmap.item_normal, R.mipmap.flag_2_selected), listOf(image(iv_complate), image(iv_priority)))
        // isPostpone sets the selected state, and a row that is not a to-do shows ly_note and
        // hides ly_wait.
        assertEquals(listOf(true, true, false), listOf(v<View>(iv_is_postpone).isSelected, v<View>(ly_note).isShown, v<View>(ly_wait).isShown))
        // Two subtasks, and two picture tiles: "a.jpg" plus the add tile.
        assertEquals(listOf(2, 2), listOf(rv_task, ry_img).map { v<RecyclerView>(it).adapter!!.itemCount })
        open(insert { images = null })
        assertEquals("no pictures saved: the add tile", 1, v<RecyclerView>(ry_img).adapter!!.itemCount)
    }

    @Test
    fun saveUpdatesTheRowAndReminder() {
        val id = insert()
        open(id)
        type(tv_note_title, "周会改")
        pick<SelectorDateDialogSG>(ly_start_time).apply {
            // Turns off all-day and sets the wheels to items 14 and 5, which the saved start
            // checks as 14:05.
            click(ly_selector_schedule_data).child("selectorScheduleTimeDialog").click(iv_switch_all_day).apply {
                requireView().findViewById<WheelView>(hour).currentItem = 14; requireView().findViewById<WheelView>(min).currentItem = 5
            }.click(tv_confirm)
        }.click(tv_confirm)
        // Tapping 8 March on the end dialog makes the end 23:59 of that day.
        pick<SelectorDateDialogSG>(ly_end_time).apply { tap(3, 8) }.click(tv_confirm)
        // The fourth remind option is saved as remindType 10, and the fourth repeat option as
        // repeatType 2.
        pick<SelectorRemindTimeDialogSG>(ly_selector_remind_date).check(rb_time_four).click(tv_confirm)
        pick<SelectorRepeatTimeDialogSG>(ly_repeat_date).check(rb_repeat_four).click(tv_confirm)
        pick<SelectorPriorityDialogSG>(ly_priority).apply {
            // Before changing anything, checks that the priority dialog opens with the saved
            // level's button checked.
            val saved = requireView().findViewById<RadioGroup>(rg_priority).run { findViewById<RadioButton>(checkedRadioButtonId) }
            assertEquals("the saved level's button shows the saved text", "重要不紧急", saved.text)
        }.check(rb_priority_one).click(tv_confirm)
        // Picks the third project row; the assertions show it saves projectName "生活" and iconLevel
        // 2.
        pick<SelecotProjectDialogSG>(ly_project).apply { requireView().item(ry_project, 2, rl_project) }.click(tv_confirm)
        // Picks the ninth background swatch, which saves "monthbg_color_9". After the project and
        // background picks, iconColorLevel is saved as 6.
        pick<NewCreatProjectDialogSG>(ly_month).apply { requireView().item(ry_project_bg, 8) }.click(tv_confirm)
        // Clicking flips the postpone flag, so it saves false.
        click(iv_is_postpone)
        // The new subtask is appended after the existing ones, not done.
        type(et_subtask, "借仪"); click(iv_add_task)
        // Marks the first subtask done, deletes the second ("订房"), then clicks the picture at
        // position 1, which starts the album activity for a result.
        screen.window.decorView.apply { item(rv_task, 0, iv_select); item(rv_task, 1, img_del); item(ry_img, 1, iv_img) }
        val album = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(KJPhotoAlbumActivitySG::class.java.name, album.component!!.className)
        // The saved images show the returned photo placed before the existing one, with the add
        // tile still last.
        shadowOf(screen).receiveResult(album, 101, Intent().putStringArrayListExtra("photos", arrayListOf("b.jpg")))
        type(et_remark, "带书")
        done()

        val b = row(id)
        assertEquals(minutes(at(3, 5, 14, 5), at(3, 8, 23, 59)), minutes(b.startDayTime, b.endDayTime))
        // repeatContent is compared with the screen's own label because the weekly repeat text is
        // built from the current weekday.
        assertEquals(listOf("周会改", false, 10, 2, text(tv_repeat_date), 0, "生活", 2, 6, "monthbg_color_9", false, "带书"),
            listOf(b.scheduleTitle, b.isAllDay, b.remindType, b.repeatType, b.repeatContent, b.priorityleve, b.projectName, b.iconLevel,
                b.iconColorLevel, b.monthViewBackground, b.isPostpone, b.remark))
        assertEquals(listOf(SGChildTaskBean("议程", true), SGChildTaskBean("借仪", false)), tasks(id))
        assertEquals(Gson().toJson(listOf("b.jpg", "a.jpg", "add")), b.images)
        // The save scheduled an alarm whose PendingIntent carries the row id under
        // SGConfig.SCHEDULE_ID. `any` tolerates other alarms being registered.
        val alarms = shadowOf(screen.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertTrue(alarms.any { shadowOf(it.operation).savedIntent.getIntExtra(SGConfig.SCHEDULE_ID, 0) == id })
    }

    @Test
    fun deleteFromTheHomeList() {
        // Start and end are now, so the row lands in today's home list.
        val id = insert { startDayTime = System.currentTimeMillis(); endDayTime = startDayTime }
        val main = Robolectric.buildActivity(MainActivitySG::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(rv_notes)
        waitFor { list.isShown && list.findViewHolderForAdapterPosition(0) != null }
        // Tapping the row starts the edit screen for a result. That same intent opens the screen,
        // so the extras the home list sends are what get tested.
        main.window.decorView.item(rv_notes, 0)
        val started = shadowOf(main).nextStartedActivityForResult.intent
        open(id, started)
        // The delete button also finishes with result 101.
        done(tv_delete_note)
        assertNull(runBlocking { dao.queryScheduleById(id) })
        // Handing the result back makes the home list reload. With its only row gone, the list is
        // hidden.
        shadowOf(main).receiveResult(started, 101, null)
        waitFor { !list.isShown }
    }

    @Test
    fun subtasksFollowTheDoneMark() {
        val id = insert()
        open(id)
        // Marks the whole schedule done.
        click(iv_complate)
        assertEquals(R.mipmap.item_selected, image(iv_complate))
        type(et_subtask, "收尾"); click(iv_add_task)
        // Before saving, only "订房" and the new subtask count as done.
        assertEquals("2/3", text(tv_child_task_number)) // the new one starts done
        done()
        // Saving marks all three subtasks and the row itself done, giving four flags.
        assertEquals(List(4) { true }, tasks(id).map { it.isComplate } + row(id).isComplate)

        open(id)
        // Unmarking and saving again clears all four flags.
        click(iv_complate)
        done()
        assertEquals(List(4) { false }, tasks(id).map { it.isComplate } + row(id).isComplate)
    }

    @Test
    fun todoVariantSavesItsDateRow() {
        // a to-do the create dialog saved without picking its date
        val id = insert { isWaitTransact = true; isAllDay = false; remindType = 0; remindHourTime = null; remindMineTime = null }
        open(id)
        // A to-do row swaps in the to-do title and delete label, and shows ly_wait in place of
        // ly_note.
        assertEquals(listOf("编辑待办", "删除待办", false, true), listOf(text(tv_title), text(tv_delete_note), v<View>(ly_note).isShown, v<View>(ly_wait).isShown))
        // ly_wait opens the same date dialog. Tapping 7 March sets the end, and the nested remind
        // picker chooses the fourth option.
        pick<SelectorDateDialogSG>(ly_wait).apply {
            tap(3, 7)
            click(ly_selector_remind_date).child("selectorRemindTimeDialog").check(rb_time_four).click(tv_confirm)
        }.click(tv_confirm)
        done()
        val b = row(id)
        // The start stays at 00:00 of 5 March from the inserted row, the end becomes 23:59 of 7
        // March, and the row stays a to-do with remindType 10.
        assertEquals(minutes(at(3, 5), at(3, 7, 23, 59)), minutes(b.startDayTime, b.endDayTime))
        assertEquals(10 to true, b.remindType to b.isWaitTransact)
    }
}
