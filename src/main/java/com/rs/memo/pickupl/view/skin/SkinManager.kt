package com.rs.memo.pickupl.view.skin

import android.app.Activity
import android.view.View
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.utils.SPUtils
import java.util.Collections
import java.util.WeakHashMap

/**
 * Day ("white") and night ("black") skins: they paint the backgrounds of the registered screens
 * and of the views injected into them; a new screen takes the skin of the "isNight" setting.
 */
class SkinManager private constructor() {
    private val activities = mutableListOf<Activity>()
    private val views: MutableSet<View> = Collections.newSetFromMap(WeakHashMap())

    private fun background(): Int =
        if (SPUtils.getInstance().getBoolean("isNight", false)) R.color.skin_black_bg else R.color.skin_white_bg

    fun register(activity: Activity?) {
        if (activity == null) return
        activities.add(activity)
        apply(activity)
    }

    fun unregister(activity: Activity?) {
        activities.remove(activity)
    }

    fun injectSkin(view: View) {
        views.add(view)
        view.setBackgroundResource(background())
    }

    fun changeSkin(name: String) {
        val color = if (name == "black") R.color.skin_black_bg else R.color.skin_white_bg
        activities.toSet().forEach { it.window.decorView.setBackgroundResource(color) }
        views.forEach { it.setBackgroundResource(color) }
    }

    private fun apply(activity: Activity) {
        activity.window.decorView.setBackgroundResource(background())
    }

    companion object {
        private val instance = SkinManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
