/*
 * Checks schedule reminders end to end. Saving or editing a schedule through the view model or the
 * screens arms an AlarmManager alarm keyed by the schedule id. Firing that alarm shows a dialog
 * when the app is in front, or a notification when its process is cached. Each remind type, the
 * postpone flag and repeats each pick their own trigger time. Robolectric's shadows record the
 * alarms, notifications and process state, and the helpers arm a schedule through
 * SGConfig.scheduleNextSchedule as the screens do. Every test runs with the default time zone
 * moved so that local time is noon, and the zone is restored afterwards.
 */
package com.rs.memo.pickupl.alarm

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import com.rs.memo.pickupl.AppTest
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.app.AthoughtApplication
import com.rs.memo.pickupl.dao.SGScheduleDaoBean
import com.rs.memo.pickupl.ui.MainActivitySG
import com.rs.memo.pickupl.ui.home.EditNoteActivitySG
import com.rs.memo.pickupl.utils.DateUtils
import com.rs.memo.pickupl.utils.MmkvUtil
import com.rs.memo.pickupl.vm.ScheduleModelKJ
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ReminderTest : AppTest() {
    /**
     * Captured so that restoreZone can put back the zone that noon() replaces.
     */
    private val zone = TimeZone.getDefault()
    private val app get() = AthoughtApplication.CONTEXT
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notes get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    /**
     * Lazy, so the view model is fetched from the Koin context of the running test.
     */
    private val vm by lazy { koinGet<ScheduleModelKJ>() }

    /** A whole-hour zone where it is 12:xx now, so no case runs across midnight whenever the tests run. */
    @Before
    fun noon() {
        // Example: at 03:40 UTC the offset is 12 - 3 = +9, which gives GMT+9, where it is 12:40.
        // At 20:10 UTC the zone is GMT-8. Hours 0 to 23 map to offsets from +12 down to -11.
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC"))[Calendar.HOUR_OF_DAY]
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+d".format(12 - utcHour)))
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /** [days] from today at [h]:[m]. */
    private fun at(days: Int, h: Int, m: Int) = Calendar.getInstance().apply {
        // Seconds and milliseconds are zeroed so that whole-minute expectations line up with the
        // app's computed alarm times.
        add(Calendar.DATE, days); set(Calendar.HOUR_OF_DAY, h); set(Calendar.MINUTE, m); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun bean(remind: Int, start: Long, more: SGScheduleDaoBean.() -> Unit = {}) = SGScheduleDaoBean().apply {
        // Every schedule lasts one hour from its start. more() runs last, so it can override any
        // of these fields, as the all-day case does with endDayTime.
        scheduleTitle = "开会"; startDayTime = start; endDayTime = start + 3_600_000; remindType = remind; more()
    }

    /**
     * Waits for the view model's status message; after it, the tests treat the bean as stored and
     * use its id.
     */
    private fun save(b: SGScheduleDaoBean) = b.also { vm.insertSchedule(it, "save"); await<String> { vm.statusMessage } }

    /** Arms [b] as the screens do: the alarm's time, or null when none is set. */
    private fun armed(b: SGScheduleDaoBean): Long? {
        SGConfig.scheduleNextSchedule(b)
        // Null when the arming left no alarm scheduled.
        return alarms.nextScheduledAlarm?.triggerAtMs
    }

    /**
     * Allows up to two seconds of difference between the time the test computes and the time the
     * app computes.
     */
    private fun assertAt(expected: Long, actual: Long?) =
        assertTrue("expected $expected, got $actual", actual != null && abs(actual - expected) < 2_000)

    /** The alarm armed for [b] (by its schedule_id), or null. */
    private fun alarmOf(b: SGScheduleDaoBean) = alarms.scheduledAlarms
        .find { shadowOf(it.operation).savedIntent.getIntExtra("schedule_id", -1) == b.id }

    /** Arms [b] as the screens do and delivers its alarm's broadcast. */
    private fun fire(b: SGScheduleDaoBean) = alarmOf(b.also { SGConfig.scheduleNextSchedule(it) })!!.operation!!.send()

    /**
     * Reports the app's process as cached, which the reminder tests rely on to get a notification
     * instead of a dialog.
     */
    private fun background() = shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(
        listOf(RunningAppProcessInfo(app.packageName, 1, null).apply { importance = RunningAppProcessInfo.IMPORTANCE_CACHED }))

    /** Runs the main looper for half a second (for what should not happen). */
    private fun settle() = (System.currentTimeMillis() + 500).let { end -> waitFor { System.currentTimeMillis() > end } }

    /**
     * Inflates the notification's custom content view into a throwaway parent to read one of its
     * texts.
     */
    private fun text(n: Notification, id: Int) =
        n.contentView.apply(app, FrameLayout(app)).findViewById<TextView>(id).text.toString()

    @Test
    fun savingArmsAnAlarmAtTheReminderKeyedToTheSchedule() {
        val today = save(bean(8, at(0, 15, 0)))                  // 准时
        val main = Robolectric.buildActivity(MainActivitySG::class.java).setup().get()
        waitFor { alarmOf(today) != null }                       // the Home list re-arms today's schedules
        // Type 8 fires exactly at the start, 15:00 today.
        assertAt(at(0, 15, 0), alarmOf(today)!!.triggerAtMs)

        val created = bean(11, at(2, 15, 30))                    // 提前1小时
        // The bean is unsaved here; the confirm path must insert it, give it an id and arm it,
        // hence the wait on both.
        main.homeFragment!!.toComplate(created)                  // the create dialog's confirm
        waitFor { created.id > 0 && alarmOf(created) != null }
        val op = shadowOf(alarmOf(created)!!.operation)
        // Type 11 fires one hour ahead: a 15:30 start two days on gives 14:30.
        assertAt(at(2, 14, 30), alarmOf(created)!!.triggerAtMs)
        // The PendingIntent's request code is the schedule id, so each schedule owns one alarm,
        // and arming it again replaces the earlier one.
        assertEquals(created.id, op.requestCode)
        assertEquals(SGAlarmReceiver::class.java.name, op.savedIntent.component!!.className)

        val edit = Robolectric.buildActivity(EditNoteActivitySG::class.java,
            Intent(app, EditNoteActivitySG::class.java).putExtra("noteId", created.id)).setup().get()
        waitFor { edit.scheduleBean != null }
        // Changed on the bean the edit screen loaded, then saved with the title bar's right
        // button; the alarm moves to 30 minutes before 15:30.
        edit.scheduleBean!!.remindType = 10                 // 提前30分钟
        edit.findViewById<TextView>(R.id.tv_right).performClick()
        waitFor { edit.isFinishing }
        assertAt(at(2, 15, 0), alarmOf(created)!!.triggerAtMs)
    }

    @Test
    fun theAlarmRemindsWithADialogInFrontElseANotificationAndOnlyForALiveReminder() {
        val main = Robolectric.buildActivity(MainActivitySG::class.java).setup().get()
        // Saved after the activity is up, so the main screen is in front when the alarm fires.
        val b = save(bean(8, at(1, 15, 30)))
        fire(b)
        // In the foreground, the alarm shows the reminder dialog on the main screen instead of
        // posting a notification.
        waitFor { main.supportFragmentManager.fragments.any { it is SGScheduleRemindDialogSG } }
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<SGScheduleRemindDialogSG>().single().requireView()
        assertEquals("开会", dialog.findViewById<TextView>(R.id.tv_remind_title).text.toString())
        // The time line shows the start date with the start's hour and minute, not the end.
        assertEquals(SimpleDateFormat("yyyy年MM月dd日 15:30").format(b.startDayTime),
            dialog.findViewById<TextView>(R.id.tv_remind_time).text.toString())
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()                 // 知道了
        waitFor { main.supportFragmentManager.fragments.none { it is SGScheduleRemindDialogSG } }

        background()
        // Three schedules that each lose their reminder in a different way: marked complete,
        // switched to type 7, or deleted.
        val (done, none, gone) = List(3) { save(bean(8, at(1, 15, 30))) }
        // Their PendingIntents are captured while still armed, so the old alarms can be delivered
        // after the change.
        val held = listOf(done, none, gone).map { SGConfig.scheduleNextSchedule(it); alarmOf(it)!!.operation!! }
        done.isComplate = true; vm.updateSchedule(done, "done"); await { vm.statusMessage }
        none.remindType = 7; vm.updateSchedule(none, "none"); await { vm.statusMessage }
        vm.deleteSchedule(gone, "gone"); await { vm.statusMessage }
        // Alarms for a completed, reminder-less or deleted schedule must post nothing; settle
        // gives a wrongly posted notification time to appear.
        held.forEach { it.send() }
        settle()
        assertTrue(notes.allNotifications.isEmpty())

        // With notifications disabled, the alarm stays silent even with the app in the background.
        notes.setNotificationsEnabled(false)
        fire(b)
        settle()
        assertTrue("notifications turned off: silent", notes.allNotifications.isEmpty())
        notes.setNotificationsEnabled(true)
        fire(b)
        waitFor { notes.allNotifications.isNotEmpty() }
        val n = notes.allNotifications.single()
        // The title carries a count of one, and the time line shows only the start date.
        assertEquals("您有1条提醒，日程即将开始", text(n, R.id.tv_notification_title))
        assertEquals(SimpleDateFormat("yyyy年MM月dd日").format(b.startDayTime), text(n, R.id.tv_notification_time))
    }

    @Test
    fun tappingTheNotificationOpensTheMainScreen() {
        // Backgrounded so that the alarm posts a notification whose tap can be tested.
        background()
        fire(save(bean(8, at(1, 15, 30))))
        waitFor { notes.allNotifications.isNotEmpty() }
        notes.allNotifications.single().contentIntent.send()
        // Sending the content intent only records the start; the test builds the activity from
        // that recorded intent and checks that it opens on home.
        val opened = shadowOf(app as Application).nextStartedActivity
        assertEquals(MainActivitySG::class.java.name, opened.component!!.className)
        val main = Robolectric.buildActivity(MainActivitySG::class.java, opened).setup().get()
        assertTrue(main.homeFragment!!.isVisible)
    }

    @Test
    fun alarmTimeOfEachReminderKind() {
        val start = at(10, 15, 30)
        // Types 8 to 13 for a 15:30 start: on time, then 5 minutes, 30 minutes, 1 hour, 1 day and
        // 2 days before.
        mapOf(8 to start, 9 to at(10, 15, 25), 10 to at(10, 15, 0), 11 to at(10, 14, 30), 12 to at(9, 15, 30), 13 to at(8, 15, 30))
            .forEach { (kind, time) -> assertAt(time, armed(bean(kind, start))) }
        // all-day: at the stored hour and minute, 当天 or 1, 2, 3, 5, 7 days before
        mapOf(1 to 0, 2 to 1, 3 to 2, 4 to 3, 5 to 5, 6 to 7).forEach { (kind, days) ->
            assertAt(at(10 - days, 9, 5), armed(bean(kind, at(10, 0, 0)) {
                // The all-day alarm time comes from the two-digit hour and minute strings, not
                // from the midnight start.
                isAllDay = true; remindHourTime = "09"; remindMineTime = "05"; endDayTime = at(10, 23, 59) }))
        }
        assertNull(armed(bean(7, start)))                       // 无
        // Tomorrow 09:00 minus one day is today 09:00, which has already passed at noon.
        assertNull(armed(bean(12, at(1, 9, 0))))                 // 1 day before is already past
    }

    @Test
    fun postponeArmsAPassedLeadDayToday() {
        // 2 days before tomorrow has passed: nothing, unless postponed: then today at the schedule's time
        assertNull(armed(bean(13, at(1, 15, 30))))
        // The lead day, yesterday 15:30, has passed, so postponing arms today at 15:30, which is
        // still ahead at noon.
        assertAt(at(0, 15, 30), armed(bean(13, at(1, 15, 30)) { isPostpone = true }))
        assertAt(at(1, 15, 25), armed(bean(9, at(1, 15, 30)) { isPostpone = true }))   // 5 minutes before still applies
    }

    @Test
    fun repeatsArmTheNextMatchingDay() {
        // Starts a week ago at 09:00 and runs until 30 days ahead; repeatContent is 每 followed by
        // the weekday name DateUtils gives for the chosen day.
        fun repeating(type: Int, days: Int) = bean(8, at(-7, 9, 0)) {
            endDayTime = at(30, 10, 0); repeatType = type; repeatContent = "每" + DateUtils.getWeek(at(days, 9, 0)) }
        assertAt(at(3, 9, 0), armed(repeating(2, 3)))            // weekly, on the weekday 3 days ahead
        // The weekday matches today, but 09:00 has passed at noon, so the next match is a week on.
        assertAt(at(7, 9, 0), armed(repeating(2, 0)))            // weekly on today's weekday, 09:00 passed
        assertAt(at(1, 9, 0), armed(repeating(1, 0)))            // daily, 09:00 passed
    }

    @Test
    fun notificationIdsRotateFrom12To1001() {
        background()
        val b = save(bean(8, at(1, 15, 30)))
        // Starting from a stored 999, the four firings must post under ids 1000, 1001, 12 and 13
        // in turn, so the counter wraps to 12 after 1001.
        MmkvUtil.set("notifi_action_id", 999)
        listOf(1000, 1001, 12, 13).forEach { id -> fire(b); waitFor { notes.getNotification(id) != null } }
    }
}
