/*
 * Slides a view up into place over 400 ms, animating translationY from its own measured height to
 * 0 with milder deceleration; an unmeasured view of height 0 does not move.
 */
package ui.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

// 从底部滑入动画
class SlideUpAnimation : ViewAnimation {
    override fun createAnimators(view: View): Array<Animator> {
        val slideUpAnimation = ObjectAnimator.ofFloat(
            view,
            "translationY",
            view.measuredHeight.toFloat(),
            0f
        ).apply {
            duration = 400
            interpolator = DecelerateInterpolator(1.3f)
        }
        return arrayOf(slideUpAnimation)
    }
}
