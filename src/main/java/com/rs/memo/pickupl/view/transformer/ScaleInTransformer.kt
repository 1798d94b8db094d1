package com.rs.memo.pickupl.view.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** The page in the middle at full size, its neighbours shrunk towards MIN_SCALE. */
class ScaleInTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = 1 - (1 - MIN_SCALE) * abs(position).coerceAtMost(1f)
        page.scaleX = scale
        page.scaleY = scale
    }

    companion object {
        private const val MIN_SCALE = 0.85f
    }
}
