package com.rs.memo.pickupl.ui.translation

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * A three-row wheel of languages. The list it is given starts and ends with an empty entry, so the
 * middle row can hold every real one; when a scroll comes to rest it snaps to a row and reports the
 * index of the middle row in that list.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {

    open class OnWheelViewListener {
        open fun onSelected(selectedIndex: Int, content: String?) {}
    }

    private val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val itemHeight = (44 * resources.displayMetrics.density).toInt()
    private var items: List<TranslationBean> = emptyList()
    private var listener: OnWheelViewListener? = null
    private var touching = false
    private val settle = Runnable { select() }

    init {
        isVerticalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        addView(rows)
    }

    fun setItems(list: List<TranslationBean>) {
        items = list.toList()
        rows.removeAllViews()
        items.forEach { bean ->
            rows.addView(TextView(context).apply {
                text = bean.content
                textSize = 18f
                gravity = Gravity.CENTER
                isSingleLine = true
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight))
        }
        paint(middle())
    }

    fun setOnWheelViewListener(listener: OnWheelViewListener) {
        this.listener = listener
    }

    private fun middle() = ((scrollY + itemHeight / 2) / itemHeight + 1).coerceIn(0, maxOf(items.size - 1, 0))

    private fun paint(selected: Int) {
        for (i in 0 until rows.childCount) {
            (rows.getChildAt(i) as TextView).setTextColor(if (i == selected) Color.parseColor("#333333") else Color.parseColor("#BBBBBB"))
        }
    }

    private fun select() {
        if (touching || items.isEmpty()) return
        val index = middle()
        if (scrollY != (index - 1) * itemHeight) smoothScrollTo(0, (index - 1) * itemHeight)
        listener?.onSelected(index, items[index].content)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * 3, MeasureSpec.EXACTLY))
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        paint(middle())
        settleLater()
    }

    private fun settleLater() {
        removeCallbacks(settle)
        postDelayed(settle, 100)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        touching = ev.actionMasked == MotionEvent.ACTION_DOWN || ev.actionMasked == MotionEvent.ACTION_MOVE
        if (!touching) settleLater()
        return super.onTouchEvent(ev)
    }
}
