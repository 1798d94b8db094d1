/*
 * Converts dp to pixels with the context's display metrics; the Int form truncates the pixel value
 * toward zero.
 */
package com.rs.memo.pickupl.utils

import android.content.Context
import android.util.TypedValue

/** dp to px. */
object TypedValueUtils {
    fun getFloat(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    fun getInt(context: Context, dp: Int): Int = getFloat(context, dp.toFloat()).toInt()
}
