/*
 * Turns an alarm broadcast into a user reminder for one stored schedule. onReceive reads the
 * "schedule_id" extra, loads that schedule from AppDatabase inside a coroutine on the main
 * dispatcher, and continues only when the reminder conditions hold. If the app is in the
 * foreground and has a current activity, it shows SGScheduleRemindDialogSG on that activity.
 * Otherwise it posts a custom-layout notification through showActionNotification, and only if
 * notifications are enabled. Notification ids come from a counter kept in MmkvUtil under
 * "notifi_action_id", so separate reminders do not overwrite each other.
 */
package com.rs.memo.pickupl.alarm

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.rs.memo.pickupl.dao.AppDatabase
import com.rs.memo.pickupl.dao.SGScheduleDaoBean
import com.rs.memo.pickupl.ui.MainActivitySG
import com.rs.memo.pickupl.utils.ActivityUtil
import com.rs.memo.pickupl.utils.AppRomutils
import com.rs.memo.pickupl.utils.MmkvUtil
import com.rs.memo.pickupl.utils.NotificationsUtils
import com.rs.memo.pickupl.R
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SGAlarmReceiver : BroadcastReceiver() {
    private lateinit var builder: NotificationCompat.Builder
    private lateinit var decimalFormat: DecimalFormat
    private var remindDialog: SGScheduleRemindDialogSG? =
        null

    init {
        // The pattern "00" pads whole numbers to two digits, so 7 formats as "07".
        decimalFormat = DecimalFormat("00")
    }

    private fun showActionNotification(
        context: Context,
        title: String,
        time: String = "00:00"
    ) {
        // Rotating id: a stored value outside 12..1000 resets to 12, otherwise it is incremented.
        // For example, a stored 1000 becomes 1001, and the next call sees 1001 > 1000 and restarts
        // at 12. Ids therefore cycle through 12..1001.
        var id = MmkvUtil.getInt("notifi_action_id")
        if (id < 12 || id > 1000) {
            id = 12
        } else {
            id++
        }
        MmkvUtil.set("notifi_action_id", id)
        var remoteViews = RemoteViews(context.packageName, R.layout.activity_main_record_notifs)
        var clickIntent = Intent(context, MainActivitySG::class.java)
        clickIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        // Using the id as request code gives each notification its own PendingIntent. A matching
        // earlier one is updated in place because of FLAG_UPDATE_CURRENT.
        var contentIntent = PendingIntent.getActivity(context, id, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        remoteViews.setTextViewText(R.id.tv_notification_title, title)
        remoteViews.setTextViewText(R.id.tv_notification_time, time)
        var mNotificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // From Android O a channel is required. Creating "Notifa" again on later calls reuses the
        // existing channel, and its null sound keeps these notifications silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val schannel = NotificationChannel(
                "Notifa", context.getString(
                    R.string.app_name
                ), NotificationManager.IMPORTANCE_DEFAULT
            )
            schannel.setSound(null, null)
            mNotificationManager.createNotificationChannel(schannel)
            builder = NotificationCompat.Builder(context, "Notifa")
        } else {
            builder = NotificationCompat.Builder(context)
        }
        val mNotification = builder
            .setSmallIcon(R.mipmap.logo_main)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.logo_main))
            .setCustomContentView(remoteViews)
            .setContentIntent(contentIntent)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(true)
            .build()
        // Posting with an id already shown replaces that notification, which happens only after
        // the counter wraps.
        mNotificationManager.notify(id, mNotification)
    }

    @SuppressLint("NewApi")
    override fun onReceive(context: Context, intent: Intent) {
        Log.e("AlarmReceiver", "SCHEDULE_ID")
        // Any exception thrown while loading the schedule or showing the reminder is caught by the
        // empty catch below. In that case the alarm ends without a reminder.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                var scheduleDaoBean: SGScheduleDaoBean? =
                    AppDatabase.getInstance().scheduleDao()
                        .queryScheduleById(intent.getIntExtra("schedule_id", -1))
                // Fires only for a schedule that exists, has remindType null or other than 0 and 7
                // ("无"), and is not complete. A missing extra queries id -1.
                if (scheduleDaoBean!=null&&(
                        scheduleDaoBean.remindType==null||(scheduleDaoBean.remindType!=0&&scheduleDaoBean.remindType!=7))&&
                    !scheduleDaoBean.isComplate) {
                    // 监测程序前后台
                    if (AppRomutils.appOnForeground(context)) {
                        // Reminder text: for an all-day schedule it is the start date followed by
                        // remindHourTime:remindMineTime as stored. Otherwise it is the start date
                        // alone.
                        var text = if(scheduleDaoBean.isAllDay) "${SimpleDateFormat("yyyy年MM月dd日").format(
                            scheduleDaoBean.startDayTime
                        )} ${scheduleDaoBean.remindHourTime}:${scheduleDaoBean.remindMineTime}" else SimpleDateFormat("yyyy年MM月dd日").format(
                            scheduleDaoBean.startDayTime
                        )
                        // In the foreground with no tracked activity there is nowhere to host a
                        // dialog, so the code falls back to a notification.
                        if (ActivityUtil.getInstance()
                                .currentActivity() == null
                        ) {
                            if (NotificationsUtils
                                    .areNotificationsEnabled(context)
                            ) {
                                showActionNotification(context, "您有1条提醒，日程即将开始", text)
                            }
                        } else {
                            // The dialog is bound to the current activity and shown through that
                            // activity's supportFragmentManager. The reference is kept in
                            // remindDialog on this receiver.
                            remindDialog = SGScheduleRemindDialogSG(
                                ActivityUtil
                                    .getInstance().currentActivity(), scheduleDaoBean)
                            remindDialog?.let {
                                it.showDialog(
                                    ActivityUtil
                                        .getInstance().currentActivity().supportFragmentManager
                                )
                            }
                        }
                    } else {
                        // In the background no activity is used. The same text is built and only a
                        // notification can be posted.
                        var text = if(scheduleDaoBean.isAllDay) "${SimpleDateFormat("yyyy年MM月dd日").format(
                            scheduleDaoBean.startDayTime
                        )} ${scheduleDaoBean.remindHourTime}:${scheduleDaoBean.remindMineTime}" else SimpleDateFormat("yyyy年MM月dd日").format(
                            scheduleDaoBean.startDayTime
                        )
                        if (NotificationsUtils
                                .areNotificationsEnabled(context)
                        ) {
                            showActionNotification(context, "您有1条提醒，日程即将开始", text)
                        }
                    }
                }


            }catch (e:Exception){}

        }


    }
}
