/*
 * Fades a view in linearly over 300 ms, from the given starting alpha up to fully opaque; the
 * default start of 0 makes it appear from invisible.
 */
package ui.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

// 渐变动画
class FadeAnimation(val alpha: Float = 0.0f) : ViewAnimation {



    override fun createAnimators(view: View): Array<Animator> {
        val fadeAnimation = ObjectAnimator.ofFloat(view, "alpha", alpha, 1f).apply {
           setDuration(300)
           setInterpolator(LinearInterpolator())
        }
        return arrayOf(fadeAnimation)
    }
}
