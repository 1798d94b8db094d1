/*
 * Slides a view in from the left over 400 ms, animating translationX from minus the root view's
 * width to 0 with deceleration; a root width of 0 gives no visible slide.
 */
package ui.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

// 从左侧滑入动画
class SlideInFromLeftAnimation : ViewAnimation {
    override fun createAnimators(view: View): Array<Animator> {
        val slideInFromLeft = ObjectAnimator.ofFloat(
            view,
            "translationX",
            -view.rootView.width.toFloat(),
            0f
        ).apply {
            duration = 400
            interpolator = DecelerateInterpolator(1.8f)
        }
        return arrayOf(slideInFromLeft)
    }
}
