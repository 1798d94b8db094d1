/*
 * Gives one listener a look at each touch event and its action before the frame layout dispatches
 * it as usual; the listener cannot consume or change the result.
 */
package com.rs.memo.pickupl.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/** The day-detail dialog's root: shows every touch to its listener before dispatching it. */
class MonthDayDetailFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var lisenter: MonthDetailLisenter? = null

    fun setDispatchTouchEvent(lisenter: MonthDetailLisenter) {
        this.lisenter = lisenter
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // With no listener set, the event goes straight to normal dispatch. A null event passes a
        // null action.
        lisenter?.onLisenter(ev, ev?.action)
        return super.dispatchTouchEvent(ev)
    }

    interface MonthDetailLisenter {
        fun onLisenter(ev: MotionEvent?, eventAction: Int?)
    }
}
