package com.rs.memo.pickupl.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.rs.memo.pickupl.utils.TypedValueUtils

/**
 * Behind a month page's rows: the six lines between its seven day columns, in the 0.5dp gaps
 * the page leaves between its cells.
 */
class GridLineView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val gap = TypedValueUtils.getFloat(context, 0.5f)
    private val paint = Paint().apply { color = Color.parseColor("#EEEEEE"); strokeWidth = gap }

    /** Redraws the lines over the page's new height; the flag changes nothing here. */
    fun update(flag: Boolean) {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = (width - gap * 6) / 7
        for (i in 1..6) {
            val x = cell * i + gap * (i - 0.5f)
            canvas.drawLine(x, 0f, x, height.toFloat(), paint)
        }
    }
}
