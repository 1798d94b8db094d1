package com.rs.memo.pickupl.view.skin

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.calendarview.CalendarView
import com.rs.memo.pickupl.utils.SPUtils
import java.util.Collections
import java.util.WeakHashMap

/**
 * Day ("white") and night ("black") skins for the registered screens and the views injected into them.
 * At night the light plain backgrounds and white or grey shapes turn dark and the dark texts and hints light (views laid out later too);
 * by day each of those views gets its own colours back. A new screen takes the skin of the "isNight" setting.
 */
class SkinManager private constructor() {
    private val activities = mutableListOf<Activity>()
    private val views: MutableSet<View> = Collections.newSetFromMap(WeakHashMap())
    private val dayBackgrounds = WeakHashMap<View, Int>()
    private val dayTexts = WeakHashMap<TextView, ColorStateList>()
    private val dayHints = WeakHashMap<TextView, ColorStateList>()

    private fun night() = SPUtils.getInstance().getBoolean("isNight", false)

    fun register(activity: Activity?) {
        if (activity == null || activity in activities) return
        activities.add(activity)
        val decor = activity.window.decorView
        decor.viewTreeObserver.addOnGlobalLayoutListener { paint(decor, night()) }
        paint(decor, night())
    }

    fun unregister(activity: Activity?) {
        activities.remove(activity)
    }

    fun injectSkin(view: View) {
        views.add(view)
        paint(view, night())
    }

    fun changeSkin(name: String) {
        val night = name == "black"
        (activities.map { it.window.decorView } + views).forEach { paint(it, night); redraw(it) }
    }

    private fun paint(root: View, night: Boolean) = paint(
        root, night, ContextCompat.getColor(root.context, R.color.skin_black_bg),
        ContextCompat.getColor(root.context, R.color.skin_night_text),
        ContextCompat.getColor(root.context, R.color.skin_night_hint)
    )

    private fun paint(view: View, night: Boolean, nightBackground: Int, nightText: Int, nightHint: Int) {
        val background = view.background
        val color = when (background) {
            is ColorDrawable -> background.color
            is GradientDrawable -> background.color?.defaultColor
            else -> null
        }
        fun fill(c: Int) = if (background is GradientDrawable) (background.mutate() as GradientDrawable).setColor(c) else view.setBackgroundColor(c)
        // A view on its own coloured shape (a bar, a chip) keeps its colours and its text's; white and grey shapes turn dark.
        val ownColours = background is GradientDrawable && color != null &&
            maxOf(Color.red(color), Color.green(color), Color.blue(color)) - minOf(Color.red(color), Color.green(color), Color.blue(color)) > 32
        if (color != null && !ownColours) {
            if (night && Color.alpha(color) == 255 && Color.luminance(color) > 0.6f) {
                dayBackgrounds[view] = color
                fill(nightBackground)
            } else if (!night && color == nightBackground) {
                dayBackgrounds.remove(view)?.let { fill(it) }
            }
        }
        if (view is TextView && !ownColours) {
            if (night && Color.luminance(view.currentTextColor) < 0.18f) {
                dayTexts[view] = view.textColors
                view.setTextColor(nightText)
            } else if (!night && view.currentTextColor == nightText) {
                dayTexts.remove(view)?.let { view.setTextColor(it) }
            }
            if (night && Color.luminance(view.currentHintTextColor) < 0.18f) {
                dayHints[view] = view.hintTextColors
                view.setHintTextColor(nightHint)
            } else if (!night && view.currentHintTextColor == nightHint) {
                dayHints.remove(view)?.let { view.setHintTextColor(it) }
            }
        }
        if (view is CalendarView) view.setNight(night)
        if (view is ViewGroup) for (i in 0 until view.childCount) paint(view.getChildAt(i), night, nightBackground, nightText, nightHint)
    }

    private fun redraw(view: View) {
        view.invalidate()
        if (view is ViewGroup) for (i in 0 until view.childCount) redraw(view.getChildAt(i))
    }

    companion object {
        private val instance = SkinManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
