/*
 * Reports whether the app may post notifications at all, and whether one notification channel
 * exists and has not been set to importance none.
 */
package com.rs.memo.pickupl.utils

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationsUtils {

    fun areNotificationsEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
    fun checkNotificationsChannelEnabled(context: Context,channelId:String?): Boolean {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // An unknown channel id yields null, which counts as disabled.
        val channel = notificationManager.getNotificationChannel(channelId)
        if (null == channel || channel.importance == NotificationManager.IMPORTANCE_NONE) {
            return false
        }
        return true
    }
}
