/*
 * A ViewPager of month pages for the diary. The adapter builds an RJMonthView for each position on
 * demand and gives it the shared AttrsBean and a Sunday-to-Saturday grid of DateBeans from
 * monthDates. setInitDate and setSingleDate only store values, so they must be called before
 * init(), which installs the adapter and page listener and then jumps to the initial month. Built
 * pages are kept in pages by position, so refreshDay can reach the page recorded with the last
 * chosen day while that page still exists.
 */
package com.rs.memo.pickupl.calcore.diary

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.rs.memo.pickupl.calcore.bean.AttrsBean
import com.rs.memo.pickupl.calcore.bean.DateBean
import com.rs.memo.pickupl.calcore.utils.QBWNLCalendarUtil
import java.util.Calendar

/**
 * The diary's month calendar: one RJMonthView page a month, page 0 being January 1900 (the start
 * RJMonthView counts positions from), the last one December 2049.
 */
class RJCalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /**
     * One settings object, handed as the same reference to every page the adapter builds.
     */
    private val attrsBean = AttrsBean()
    private var initDate = QBWNLCalendarUtil.getCurrentDate()
    /**
     * Holds only the pages the pager currently has built, keyed by position; destroyItem removes
     * them again.
     */
    private val pages = SparseArray<RJMonthView>()
    /**
     * lastClickDay and lastClickPage form a pair, and setLastClickDay always sets them together.
     */
    private var lastClickDay = 0
    private var lastClickPage = 0
    var singleChooseListener: OnSingleChooseListener? = null
    private var pagerChangeListener: OnPagerChangeListener? = null

    /** The month shown first, as "year.month". */
    fun setInitDate(date: String): RJCalendarView {
        initDate = split(date)
        return this
    }

    /** The day drawn as chosen, as "year.month.day". */
    fun setSingleDate(date: String): RJCalendarView {
        attrsBean.singleDate = split(date)
        return this
    }

    /**
     * "2024.3" gives [2024, 3]; a part that is not a number throws NumberFormatException.
     */
    private fun split(date: String) = date.split(".").map { it.toInt() }.toIntArray()

    fun init() {
        adapter = object : PagerAdapter() {
            // 150 years of 12 months each gives 1800 pages.
            override fun getCount() = (END_YEAR - START_YEAR + 1) * 12

            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Maps the position back to [year, month]; for example, 1490 gives 1900·12 + 0 +
                // 1490 = 24290, which is year 2024 and month 24290 % 12 + 1 = 3.
                val date = QBWNLCalendarUtil.positionToDate(position, START_YEAR, START_MONTH)
                val page = RJMonthView(context)
                page.setAttrsBean(attrsBean)
                // The month is passed separately so the page can tell its own days from the
                // neighbouring months' days in the grid.
                page.setDates(monthDates(date[0], date[1]), date[1])
                container.addView(page)
                pages.put(position, page)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
                pages.remove(position)
            }
        }
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Reports the new position together with its [year, month], worked out the same
                // way as in instantiateItem.
                pagerChangeListener?.onPagerChanged(
                    position, QBWNLCalendarUtil.positionToDate(position, START_YEAR, START_MONTH)
                )
            }
        })
        // Inverse of positionToDate: "2024.3" gives (2024 − 1900)·12 + 3 − 1 = 1490.
        currentItem = (initDate[0] - START_YEAR) * 12 + initDate[1] - START_MONTH
        // Pairs the chosen day with the page just made current, which is the initial month and not
        // necessarily the month of singleDate.
        attrsBean.singleDate?.let { setLastClickDay(it[2]) }
    }

    fun setOnSingleChooseListener(listener: OnSingleChooseListener) {
        singleChooseListener = listener
    }

    fun setOnPagerChangeListener(listener: OnPagerChangeListener) {
        pagerChangeListener = listener
    }

    /**
     * The day is remembered together with whichever page is current at the time of the call.
     */
    fun setLastClickDay(day: Int) {
        lastClickDay = day
        lastClickPage = currentItem
    }

    fun lastMonth() {
        currentItem -= 1
    }

    fun nextMonth() {
        currentItem += 1
    }

    /** Redraws the record mark of the day last chosen, on its page. */
    fun refreshDay() {
        // Does nothing when that page has been destroyed and is no longer in pages.
        pages[lastClickPage]?.refreshEmptyView(lastClickPage, lastClickDay, true)
    }

    /** Whole weeks from Sunday to Saturday around the month; days of the months around it get type 0 and 2. */
    private fun monthDates(year: Int, month: Int): List<DateBean> {
        // clear() drops the time fields; the month is 0-based here.
        val c = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }
        // Steps back to the Sunday that starts the first week, since DAY_OF_WEEK is 1 for Sunday.
        // For March 2024, the 1st is a Friday (6), so the grid starts at February 25.
        c.add(Calendar.DAY_OF_MONTH, 1 - c.get(Calendar.DAY_OF_WEEK))
        val dates = ArrayList<DateBean>()
        do {
            val y = c.get(Calendar.YEAR)
            val m = c.get(Calendar.MONTH) + 1
            val type = when {
                // Comparing year·12 + month keeps the order right across the new year: December
                // 2023 gives 24288, January 2024 gives 24289.
                y * 12 + m < year * 12 + month -> 0
                y * 12 + m > year * 12 + month -> 2
                else -> 1
            }
            dates.add(DateBean(intArrayOf(y, m, c.get(Calendar.DAY_OF_MONTH)), type))
            c.add(Calendar.DAY_OF_MONTH, 1)
        } while (dates.size % 7 != 0 || c.get(Calendar.MONTH) == month - 1)
        return dates
    }

    fun interface OnSingleChooseListener {
        fun onSingleChoose(view: View, date: DateBean)
    }

    fun interface OnPagerChangeListener {
        fun onPagerChanged(position: Int, date: IntArray)
    }

    companion object {
        private const val START_YEAR = 1900
        private const val START_MONTH = 1
        private const val END_YEAR = 2049
    }
}
