package com.rs.memo.pickupl.utils

import android.app.ActivityManager
import android.content.Context

object AppRomutils {
    /** Whether this app's process is the one the user sees. */
    fun appOnForeground(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses?.any {
            it.processName == context.packageName &&
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } ?: false
    }
}
