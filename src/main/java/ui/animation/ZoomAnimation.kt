/*
 * Zooms a view up to full size over 300 ms, using two decelerating animators on scaleX and scaleY
 * that share one starting scale, 0.5 by default. Both returned animators must start together for
 * the zoom to stay uniform.
 */
package ui.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/*
 * 缩放动画
 */
class ZoomAnimation(val scale: Float = 0.5f) : ViewAnimation {


    override fun createAnimators(view: View): Array<Animator> {
        return arrayOf(
            ObjectAnimator.ofFloat(view, "scaleX", scale, 1f).apply {
                setDuration(300)
                setInterpolator(DecelerateInterpolator())
            },
            ObjectAnimator.ofFloat(view, "scaleY", scale, 1f).apply {
                setDuration(300)
                setInterpolator(DecelerateInterpolator())
            }
        )
    }
}
