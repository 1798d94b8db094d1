/*
 * Computes when a schedule's next reminder should fire and registers it as an AlarmManager alarm
 * clock. scheduleNextSchedule turns the schedule's start time, remind type, end time and repeat
 * settings into a number of seconds from now. setupScheduleClock converts that into an absolute
 * time and hands AlarmManagerCompat two PendingIntents: a broadcast to SGAlarmReceiver carrying
 * the schedule id, and an activity intent for MainActivitySG. Because the broadcast's request code
 * is the schedule id, each schedule has at most one pending alarm, and a later call for the same
 * schedule replaces the earlier one.
 */
package com.rs.memo.pickupl.alarm

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.AlarmManagerCompat
import com.rs.memo.pickupl.app.AthoughtApplication
import com.rs.memo.pickupl.dao.SGScheduleDaoBean
import com.rs.memo.pickupl.ui.MainActivitySG
import com.rs.memo.pickupl.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.pow

object SGConfig {
    const val SCHEDULE_ID = "schedule_id"
    const val HOUR_MINUTES = 60
    /**
     * 1440 minutes, which is also the lead subtracted for remind types 2 and 12.
     */
    const val DAY_MINUTES = 24 * HOUR_MINUTES
    const val OPEN_TAB = "open_tab"
    const val TAB_ALARM = 1
    /**
     * Fixed request code, so every alarm shares one activity PendingIntent that
     * FLAG_UPDATE_CURRENT refreshes in place.
     */
    const val OPEN_ALARMS_TAB_INTENT_ID = 9996

    /**
     * Using schedule.id as the request code keeps different schedules' PendingIntents distinct. A
     * second call for the same id yields an equal PendingIntent, so AlarmManager replaces that
     * schedule's alarm instead of adding another.
     */
    private fun getScheduleIntent(scheduleDaoBean: SGScheduleDaoBean): PendingIntent {
        //定义一个发往SGAlarmReceiver的Intent对象
        val intent = Intent(AthoughtApplication.CONTEXT, SGAlarmReceiver::class.java)
        //使用Intent对象封装数据
        intent.putExtra(SCHEDULE_ID, scheduleDaoBean.id)
        //使用PendingIntent包裹Intent，用于发送广播。
        return PendingIntent.getBroadcast(
            AthoughtApplication.CONTEXT,
            scheduleDaoBean.id,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT//如果描述的PendingIntent已经存在，则保留它并用新Intent的extras更新它
        )
    }

    /**
     * 当天已经过去的分钟数
     */
    fun getCurrentDayMinutes(): Int {
        //调用Calendar类的静态方法getInstance()获取为某一国家、地区或语 言环境设置的默认时区和语言环境。 Calendar提供了对时间进行操作的方法。 Calendar是抽象类
        val calendar = Calendar.getInstance()
        //获取HOUR_OF_DAY字段的值（24小时值[0-23]），调用Calendar的get方法
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        val currentMinute = calendar.get(Calendar.MINUTE)
        // For example, 14:35 gives 14 * 60 + 35 = 875. Seconds are dropped here, so callers
        // subtract the current second themselves.
        return currentHour * HOUR_MINUTES + currentMinute
    }

    /**
     * Passed to setAlarmClock as the alarm's show intent, carrying OPEN_TAB = TAB_ALARM in its
     * extras.
     */
    fun getOpenAlarmTabIntent(): PendingIntent {
        val openIntent = Intent(AthoughtApplication.CONTEXT, MainActivitySG::class.java)
        openIntent.putExtra(OPEN_TAB, TAB_ALARM)
        return PendingIntent.getActivity(
            AthoughtApplication.CONTEXT,
            OPEN_ALARMS_TAB_INTENT_ID,
            openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    @SuppressLint("SuspiciousIndentation")
    fun scheduleNextSchedule(schedule: SGScheduleDaoBean) {
        // A completed schedule returns at once without touching any alarm already set for it.
        if (schedule.isComplate) {
            return
        }
        // A remind type of 0 or 7 (both "无") skips all alarms, repeats included. A null remind
        // type still schedules.
        if ( schedule.remindType == null || (schedule.remindType != 0 && schedule.remindType != 7)) {
            var intervalMinute = 0

            // startDayTime must be non-null; the !! throws otherwise.
            var scheduleTime = schedule.startDayTime!!
            var isPostpone = false
            if (schedule.isPostpone) {
                DateUtils.getOverDate(scheduleTime)
                isPostpone = true
                val cl = Calendar.getInstance()
                cl.time = Date(scheduleTime)
                val remindType = schedule.remindType
                // For a postponed schedule, the lead days of remind types 2–6 and 12–13 are taken
                // off the date itself. For example, type 3 moves a start on the 10th back to the
                // 8th.
                if(remindType == 2 || remindType == 12){
                    cl.add(Calendar.DAY_OF_MONTH,-1)
                    scheduleTime = cl.time.time
                }else if(remindType == 3 ||remindType == 13){
                    cl.add(Calendar.DAY_OF_MONTH,-2)
                    scheduleTime = cl.time.time
                }else if(remindType == 4){
                    cl.add(Calendar.DAY_OF_MONTH,-3)
                    scheduleTime = cl.time.time
                }else if(remindType == 5){
                    cl.add(Calendar.DAY_OF_MONTH,-5)
                    scheduleTime = cl.time.time
                }else if(remindType == 6){
                    cl.add(Calendar.DAY_OF_MONTH,-7)
                    scheduleTime = cl.time.time
                }
                // If DateUtils.getOverDate returns 1 or more for the moved time, the calendar is
                // pushed forward one day again.
                if(DateUtils.getOverDate(scheduleTime)>=1){
                    cl.add(Calendar.DAY_OF_MONTH,1)
                    scheduleTime = cl.time.time
                }
            }
            val cc = Calendar.getInstance()
            val currentTime =  getCurrentDayMinutes() //当前时间是几点/几分/
            val scheduleHour:String
            val scheduleMinute:String
            // All-day schedules use their separate remind hour and minute, while others use the
            // clock time of scheduleTime. Both are kept as strings and parsed with
            // Integer.parseInt below.
            if (schedule.isAllDay){
                scheduleHour = schedule.remindHourTime.toString()
                scheduleMinute=schedule.remindMineTime.toString()
            }else{
                scheduleHour = SimpleDateFormat("HH").format(scheduleTime)
                scheduleMinute = SimpleDateFormat("mm").format(scheduleTime)
            }
            // A one-shot reminder is only computed when DateUtils.isAfterAndEqual accepts the end
            // time formatted as yyyy-MM-dd HH:mm.
            if (DateUtils.isAfterAndEqual(
                    SimpleDateFormat("yyyy-MM-dd HH:mm").format(
                        schedule.endDayTime
                    )
                )
            ) {
                // A postponed schedule already had its day lead applied to the date above, so only
                // the minute leads (9, 10, 11) are subtracted for it.
                if(!isPostpone || schedule.remindType in 9..11){
                    val remindType = schedule.remindType
                    if(remindType == 2 || remindType ==  12) { //明天
                        intervalMinute = DAY_MINUTES
                    }else if(remindType == 3 || remindType ==  13){ //后天
                        intervalMinute = 2880
                    }else if(remindType == 4) { // 三天后
                        intervalMinute = 4320
                    }else if(remindType == 5) { // 五天后
                        intervalMinute = 7200
                    }else if(remindType == 6) { // 七天后
                        intervalMinute = 10080
                    }else if(remindType == 9) {
                        intervalMinute = 5
                    }else if(remindType == 10) {
                        intervalMinute = 30
                    }else if(remindType == 11) {
                        intervalMinute = 60
                    }
                }
                // Both dates are built the same way (month 0-based as Date wants it, year
                // unadjusted), so only the day difference between them is used.
                val curDate = Date(cc[Calendar.YEAR], cc[Calendar.MONTH], cc[Calendar.DAY_OF_MONTH])
                val scheduleDate= Date(Integer.parseInt(SimpleDateFormat("yyyy").format(scheduleTime)), Integer.parseInt(SimpleDateFormat("MM").format(scheduleTime)) - 1, Integer.parseInt(SimpleDateFormat("dd").format(scheduleTime)))
                val difference = DateUtils.differentDays(curDate,scheduleDate)
                // Minutes from the start of today to the reminder. For example, a difference of 1
                // day at 09:00 with type 10 gives 1440 + 540 - 30 = 1950. At 22:00 (1320) that
                // leaves 630 minutes.
                val scheduleMinutes = difference * DAY_MINUTES + Integer.parseInt(scheduleHour) * HOUR_MINUTES + Integer.parseInt(scheduleMinute) - intervalMinute

                Log.e("scheduleNextSchedule","$difference  $scheduleMinutes")
                val minutesToSchedule =  (scheduleMinutes - currentTime)

                // A value of zero or less means the moment has passed, so no one-shot alarm is
                // set. Subtracting the current second lands the alarm on the minute boundary.
                if (minutesToSchedule>0) {
                    setupScheduleClock(schedule, minutesToSchedule * 60 - cc.get(Calendar.SECOND))
                }
            }
            // The repeat section is reached only while the end time still passes
            // DateUtils.isAfterAndEqual; otherwise the method returns here.
            if (!(Integer.parseInt(SimpleDateFormat("yyyy").format(schedule.endDayTime))==0&&Integer.parseInt(SimpleDateFormat("MM").format(schedule.endDayTime))==0&&Integer.parseInt(SimpleDateFormat("dd").format(schedule.endDayTime))==0) ) {
                if (!DateUtils.isAfterAndEqual(
                        SimpleDateFormat("yyyy-MM-dd HH:mm").format(
                            schedule.endDayTime)
                    )) {
                    return
                }
            }
            // A null repeatType throws, and 0 or less means no repeat. Types other than 1 and 2
            // set nothing further.
            if (schedule.repeatType!! <= 0) return
            if(schedule.repeatType == 1 || schedule.repeatType == 2) {
                // Nine iterations cover today through the same weekday a week later, so a weekday
                // whose time has already passed today is found seven days on.
                for (i in 0..7) {
                    // Maps Calendar's Sunday=1…Saturday=7 to Monday=0…Sunday=6. This matches the
                    // bits from initRepeatState, where Monday is 1 and Sunday is 64.
                    val dayOfWeek = (cc.get(Calendar.DAY_OF_WEEK) + 5) % 7

                    // The infix and binds tighter than !=, so this tests the weekday's bit against
                    // the mask.
                    if (initRepeatState(schedule.repeatType!!, schedule.repeatContent!!.removePrefix("每")) and 2.0.pow(
                            dayOfWeek.toDouble()
                        ).toInt() != 0
                    ) {//without  intervalMinute
                        // Today (i = 0) counts only if the reminder minute is still ahead of
                        // currentTime; later days always count.
                        if (Integer.parseInt(scheduleHour) * HOUR_MINUTES + Integer.parseInt(
                                scheduleMinute
                            ) > currentTime || i > 0
                        ) {
                            val minutesToSchedule =
                                Integer.parseInt(scheduleHour) * HOUR_MINUTES + Integer.parseInt(
                                    scheduleMinute
                                ) - currentTime + i * DAY_MINUTES
                            // No intervalMinute lead is applied here. This uses the same
                            // PendingIntent as the one-shot alarm above, so it replaces that
                            // alarm. Example: Wednesday 10:00 (600), repeat 周五, reminder 08:00
                            // (480). Friday is found at i = 2, giving 480 - 600 + 2880 = 2760
                            // minutes.
                            setupScheduleClock(
                                schedule, minutesToSchedule * 60 - cc.get(Calendar.SECOND)
                            )
                            break
                        }
                    }
                    // Only the weekday is read from cc after this, and its SECOND field is
                    // unchanged by adding days.
                    cc.add(Calendar.DATE, 1)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initRepeatState(repeatType: Int, repeatContent: String): Int {

        if (repeatType == 2) {
            when {
                repeatContent.startsWith("周一") -> {
                    return 1
                }
                repeatContent.startsWith("周二") -> {
                    return 2
                }
                repeatContent.startsWith("周三") -> {
                    return 4
                }
                repeatContent.startsWith("周四") -> {
                    return 8
                }
                repeatContent.startsWith("周五") -> {
                    return 16
                }
                repeatContent.startsWith("周六") -> {
                    return 32
                }
                repeatContent.startsWith("周天") -> {
                    return 64
                }

                else -> return 0
            }
        }
        if (repeatType == 1) {
            return 127
        }
        if (repeatType == 0) {
            return 0
        }
        return 0
    }

    fun setupScheduleClock(schedule: SGScheduleDaoBean, secondsToSchedule: Int) {
        // The 1000L keeps the multiplication in Long, so large second counts don't overflow Int.
        val nextAlarmTimeM = System.currentTimeMillis() + secondsToSchedule * 1000L
        val alarmManager = AthoughtApplication.CONTEXT.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The show intent opens the app's alarm tab, while the operation broadcasts the schedule
        // id to SGAlarmReceiver when the alarm fires.
        AlarmManagerCompat.setAlarmClock(alarmManager, nextAlarmTimeM, getOpenAlarmTabIntent(), getScheduleIntent(schedule))
    }
}
