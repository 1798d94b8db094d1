package com.rs.memo.pickupl.utils

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationsUtils {

    private fun isEnableV19(context: Context):Boolean {
        val CHECK_OP_NO_THROW = "checkOpNoThrow"
        val OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION"

        // Below O, notification state is read through the hidden AppOpsManager.checkOpNoThrow via
        // reflection.
        val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val appInfo = context.applicationInfo
        val pkg = context.applicationContext.packageName
        val uid = appInfo.uid

        try {
            val appOpsClass =
                Class.forName(AppOpsManager::class.java.name)
            val checkOpNoThrowMethod =
                appOpsClass.getMethod(
                    CHECK_OP_NO_THROW,
                    Integer.TYPE,
                    Integer.TYPE,
                    String::class.java
                )
            val opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION)

            // The field is static, so the argument passed to get is ignored.
            val value = opPostNotificationValue.get(Int::class.java) as Int
            // 0 is AppOpsManager.MODE_ALLOWED; any other mode counts as disabled.
            return checkOpNoThrowMethod.invoke(
                mAppOps, value, uid, pkg
            ) as Int == 0
        } catch (e: Exception) {

        }
        // Any reflection failure here reports notifications as disabled.
        return false
    }
    private fun isEnableV26(context: Context):Boolean {
        val appInfo = context.applicationInfo
        val pkg = context.applicationContext.packageName
        val uid = appInfo.uid
        try {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            val sServiceField = notificationManager!!.javaClass.getDeclaredMethod("getService")
            sServiceField.isAccessible = true
            val sService = sServiceField.invoke(notificationManager)

            val method = sService.javaClass.getDeclaredMethod("areNotificationsEnabledForPackage", String::class.java, Integer.TYPE)
            method.isAccessible = true
            return method.invoke(sService, pkg, uid) as Boolean
        } catch (e: Exception) {

        }
        // Unlike isEnableV19, a reflection failure here reports notifications as enabled.
        return true
    }
    fun areNotificationsEnabled(context: Context): Boolean {

        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
    fun checkNotificationsChannelEnabled(context: Context,channelId:String?): Boolean {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // getNotificationChannel needs API 26; an unknown channelId returns null and counts as
        // disabled.
        val channel = notificationManager.getNotificationChannel(channelId)
        if (null == channel || channel.importance == NotificationManager.IMPORTANCE_NONE) {
            return false
        }
        return true
    }
}
