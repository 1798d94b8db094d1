/*
 * Exercises CalendarView directly, laid out 700 px wide so that each of its seven columns is 100
 * px, with taps built as a down and up pair at a cell's centre. The first test covers month
 * paging, the click and non-click selection callbacks, shrinking through CalendarLayout, scheme
 * dates and lunar texts. The second covers which end of a range each tap sets.
 */
package com.rs.memo.pickupl.calendarview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.rs.memo.pickupl.AppTest
import com.rs.memo.pickupl.app.AthoughtApplication
import org.junit.Assert.assertEquals
import org.junit.Test

class CalendarViewTest : AppTest() {
    private val view = CalendarView(AthoughtApplication.CONTEXT, null).apply {
        // A height spec of 0 is UNSPECIFIED, so the view chooses its own height, which tap then
        // scales from.
        measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), 0)
        layout(0, 0, 700, measuredHeight)
    }

    private fun tap(cell: Int) {
        val x = 100f * (cell % 7) + 50
        // 318 is the 30 dp bar plus six 48 dp rows, and 54 is the bar plus half a row. Cell 20 is
        // column 6, row 2 from 0, so the tap lands at x = 650 and y = 150/318 of the height, the
        // centre of that row.
        val y = view.measuredHeight * (54f + 48 * (cell / 7)) / 318 // 30dp week bar, 48dp rows
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun monthPagesSelectionAndSchemeKeys() {
        val events = mutableListOf<String>()
        view.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {}
            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) { events += "select $calendar $isClick" }
        })
        view.setOnMonthChangeListener { y, m -> events += "month $y.$m" }
        view.scrollToCalendar(2024, 3, 15)
        // 42 cells, Sunday first: 1 March 2024 is a Friday, so the page starts on 25 February.
        val cells = view.currentMonthCalendars
        assertEquals(listOf(42, "20240225", "20240406"), listOf(cells.size, cells[0].toString(), cells[41].toString()))
        // cells[0] holds the time of local midnight on 25 February; month 1 is February in
        // java.util.Calendar.
        assertEquals(java.util.Calendar.getInstance().apply { clear(); set(2024, 1, 25) }.timeInMillis, cells[0].timeInMillis)
        tap(20) // 16 March, in the page's fourth row
        view.scrollToNext(true)
        tap(0) // 1 April's page starts on 31 March: tapping it moves back to March
        // Scrolling to a date selects it with isClick false before the month callback. Taps report
        // true, and tapping a day of another month also moves the page to that month.
        assertEquals(listOf("select 20240315 false", "month 2024.3", "select 20240316 true",
            "select 20240401 false", "month 2024.4", "select 20240331 true", "month 2024.3"), events)

        var expanded = true
        view.setOnViewChangeListener { expanded = it }
        // Shrinking the enclosing layout reports the collapsed state, false, to the view change
        // listener.
        CalendarLayout(AthoughtApplication.CONTEXT, null).apply { addView(view); shrink() }
        assertEquals(false, expanded)
        // Scheme dates are keyed by the calendar's text form, as in 20240316.
        view.setSchemeDate(mapOf(cells[20].toString() to cells[20]))
        view.draw(Canvas(Bitmap.createBitmap(700, 400, Bitmap.Config.ARGB_8888)))
        // Each pair is day to month in 2024, so the first is 10 February; getLunarText takes year,
        // month and day in that order.
        assertEquals("春节 初二 二月 立春", listOf(10 to 2, 11 to 2, 10 to 3, 4 to 2).joinToString(" ") { LunarCalendar.getLunarText(2024, it.second, it.first) })
    }

    @Test
    fun rangeTapSetsStartOrEndAsSetStartRangeSays() {
        val taps = mutableListOf<String>()
        view.setOnCalendarRangeSelectListener(object : CalendarView.OnCalendarRangeSelectListener {
            override fun onCalendarRangeSelect(calendar: Calendar?, isEnd: Boolean) { taps += "$calendar $isEnd" }
            override fun onCalendarSelectOutOfRange(calendar: Calendar?) {}
            override fun onSelectOutOfRange(calendar: Calendar?, isOutOfMinRange: Boolean) {}
        })
        view.setSelectRangeMode()
        // With the start flag set, a tap replaces the start chosen in code: cell 8 on May's page,
        // which starts on 28 April, is 6 May, reported with isEnd false.
        view.setStartRange(true)
        view.setSelectStartCalendar(2024, 5, 8)
        assertEquals("20240508", view.selectedCalendar.toString())
        tap(8) // a start tap replaces the start
        view.setStartRange(false)
        tap(20)
        tap(15) // every tap sets the end while startRange is false
        view.draw(Canvas(Bitmap.createBitmap(700, 400, Bitmap.Config.ARGB_8888)))
        // Cells 20 and 15 are 18 and 13 May; the earlier day still comes back as an end.
        assertEquals(listOf("20240506 false", "20240518 true", "20240513 true"), taps)
    }
}
