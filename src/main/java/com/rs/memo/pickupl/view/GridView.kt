/*
 * Overlays a guide grid on a custom View: every constructor runs initView to build one stroked,
 * anti-aliased paint, and onDraw reuses that paint to draw lines at fixed fractions of the view's
 * current width and height.
 */
package com.rs.memo.pickupl.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.rs.memo.pickupl.R

class GridView : View {

    constructor(context: Context) : super(context) {
        initView(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Stays null until initView runs; every constructor calls it, so the paint!! calls in onDraw
     * rely on that.
     */
    var paint: Paint? = null

    private fun initView(context: Context) {
        paint = Paint().apply {
            isAntiAlias = true
        }
        paint?.style = Paint.Style.STROKE
        paint?.strokeWidth = 1.0F
        paint?.color = context.resources.getColor(R.color.light_green)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        var ratio = 0.33333333F
        // Two lines each way split the view into a 3x3 grid
        for (i in 0..1) {
            //横线
            canvas?.drawLine(0.0F, ratio * height, width * 1.0F, ratio * height, paint!!)
            //竖线
            canvas?.drawLine(ratio * width, 0.0F, ratio * width, height * 1.0F, paint!!)
            // The first pass draws at one third, and this switch makes the second pass draw at two
            // thirds, e.g. a 300-pixel-high view gets horizontal lines near y=100 and y=200.
            ratio = 0.66666667F
        }

    }
}
