package com.rs.memo.pickupl.utils

import android.app.Activity
import androidx.fragment.app.FragmentActivity

/** The app's open screens, the newest last. */
class ActivityUtil private constructor() {
    private val activities = mutableListOf<Activity>()

    fun appendActivity(activity: Activity) {
        activities.add(activity)
    }

    fun finishActivity(activity: Activity) {
        activities.remove(activity)
        if (!activity.isFinishing) activity.finish()
    }

    fun finishAll() {
        activities.toList().forEach { finishActivity(it) }
    }

    fun currentActivity(): FragmentActivity? = activities.lastOrNull() as? FragmentActivity

    companion object {
        private val instance = ActivityUtil()

        @JvmStatic
        fun getInstance() = instance
    }
}
