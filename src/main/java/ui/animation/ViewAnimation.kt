/*
 * Contract for building the animators that one effect runs on a given view.
 */
package ui.animation

import android.animation.Animator
import android.view.View

// 自定义动画接口
interface ViewAnimation {
    fun createAnimators(view: View): Array<Animator>
}
