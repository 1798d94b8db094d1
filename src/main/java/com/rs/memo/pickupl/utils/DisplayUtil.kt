/*
 * Reads the screen width in pixels from the context's current display metrics.
 */
package com.rs.memo.pickupl.utils

import android.content.Context

object DisplayUtil {
    fun getScreenWidthPixels(context: Context): Int = context.resources.displayMetrics.widthPixels
}
