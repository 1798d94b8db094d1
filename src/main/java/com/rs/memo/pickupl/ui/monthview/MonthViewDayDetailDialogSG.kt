/*
 * Shows a full-width dialog that pages through single days in a ViewPager2, with one
 * DayDetailFragmentSG per day, opening on the day given by time. dayList holds consecutive day
 * timestamps that setData builds around the centre index number / 2, and the inner FragmentAdapter
 * reads that same list for its pages and item ids. When the user reaches either end page, the list
 * is rebuilt around that day and the pager jumps back to the centre, so paging can go on in both
 * directions. Each page change refreshes the date header through updateUI, which also reports the
 * day to the update listener.
 */
package com.rs.memo.pickupl.ui.monthview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.ui.home.dialog.YNCommonDialogSG
import com.rs.memo.pickupl.utils.DateUtils
import com.rs.memo.pickupl.utils.RxUtils
import com.rs.memo.pickupl.utils.StringUtils
import com.rs.memo.pickupl.utils.TypedValueUtils
import com.rs.memo.pickupl.view.MonthDayDetailFrameLayout
import com.rs.memo.pickupl.view.transformer.ScaleInTransformer

import java.util.Date

import org.joda.time.DateTime

class MonthViewDayDetailDialogSG(var mContext: FragmentActivity? = null,var time:Long = 0L) : YNCommonDialogSG() {
    /**
     * Day timestamps in milliseconds, one per page. The adapter holds this same list object, so
     * setData's in-place rebuild is what the pager reads. It must be created in initView before
     * refreshData runs.
     */
    private lateinit var dayList: MutableList<Long>
    private var mUpdateTimeListener: UpdateTimeListener? = null
    private var mListener:DismissListener? = null
    private var mCreateScheduleListener:CreateScheduleListener?=null
    var fragmentAdapter: FragmentAdapter? = null
    /**
     * Page count reported by getItemCount. number / 2 is the centre page where the chosen day sits
     * after each rebuild. initView sets it to 100.
     */
    private var number = 0
    /**
     * year, month and day hold the fields of the last date passed to getDate, and updateUI reads
     * them right after setting them.
     */
    private var year = 0
    private var month = 0
    private var day = 0


    override fun getLayoutId() = R.layout.dialog_month_day_detail


    @SuppressLint("ResourceType")
    override fun viewCreated(view: View, bundle: Bundle?) {
        super.onCreate(bundle)
        val shownDialog = dialog
        if (shownDialog != null) {
            val dialogWindow = shownDialog.window!!
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
            dialogWindow.setWindowAnimations(R.style.inAndOutDialog)
            val lp = dialogWindow.attributes
            // Fills the screen width and, when a context was given, the full display height from
            // getHeight.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            if (mContext != null) {
                lp.height = getHeight(mContext!!)
            }
        }
        initView()
    }

    private fun initView() {
        dayList = arrayListOf()
        number = 100
        getDate(time)
        isCancelable = true
        setCancelable(true)
        // The list is filled before getDatas creates the adapter, so fragmentAdapter is still null
        // here and setData's adapter calls are skipped. Mask 2 forces flag 0, which puts time at
        // index 50.
        refreshData(this, time, 0, 2)
        getDatas()
        setLisenter()
        val createSchedule:ImageView = getView()!!.findViewById(R.id.ivNewDialog)
        RxUtils.doubleClick(createSchedule, object : RxUtils.OnEvent {
            override fun onEventClick() {
                mCreateScheduleListener?.scheduleCreate()
            }

        })
    }

    private fun getDatas() {
        fragmentAdapter = FragmentAdapter(this, dayList)
        getView()!!.findViewById<ViewPager2>(R.id.detailPage).adapter = fragmentAdapter
        // Opens without animation on the centre page, 50 with number 100, which holds time.
        getView()!!.findViewById<ViewPager2>(R.id.detailPage).setCurrentItem(number / 2, false)

        // ViewPager2's first child is its internal RecyclerView, which the padding and animator
        // settings below change.
        var v: View = getView()!!.findViewById<ViewPager2>(R.id.detailPage).getChildAt(0)
        if (v != null) {
            val recyclerView = v as RecyclerView

            // Side padding with clipToPadding off lets neighbouring pages show at the edges.
            val sidePadding = TypedValueUtils.getInt(requireActivity(), 20)
            recyclerView.setPadding(sidePadding, 0, sidePadding, 0)
            recyclerView.clipToPadding = false
            // Zero durations and no change animations stop notifyDataSetChanged after a rebuild
            // from animating the pages.
            val animator: RecyclerView.ItemAnimator? = recyclerView.itemAnimator
            if (animator != null) {
                animator.setAddDuration(0L)
                animator.setChangeDuration(0L)
                animator.setMoveDuration(0L)
                animator.setRemoveDuration(0L)
                (animator as SimpleItemAnimator).supportsChangeAnimations = false

            }
            var transformer = CompositePageTransformer()
            transformer.addTransformer(ScaleInTransformer())
            val pageMargin = TypedValueUtils.getInt(requireActivity(), 10)
            transformer.addTransformer(MarginPageTransformer(pageMargin))
            getView()!!.findViewById<ViewPager2>(R.id.detailPage).setPageTransformer(transformer)
            // ViewPager2 keeps three pages on each side of the current one laid out.
            getView()!!.findViewById<ViewPager2>(R.id.detailPage).setOffscreenPageLimit(3)
            getView()!!.findViewById<ViewPager2>(R.id.detailPage).clearAnimation()
            // Called directly because the first setCurrentItem ran before the page callback was
            // registered.
            updateUI(time)
            getView()!!.findViewById<ViewPager2>(R.id.detailPage).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    when (position) {
                        // Reaching an end page recentres the list. For example, page 99 holds time
                        // + 49 days. refreshData rebuilds the list with that day at index 50, and
                        // the jump to page 50 fires onPageSelected(50), whose else branch updates
                        // the header for that day. Page 0 works the same way in the other
                        // direction.
                        number - 1, 0 -> {
                            refreshData(this@MonthViewDayDetailDialogSG, dayList[position], 0, 2)
                            fragmentAdapter?.notifyDataSetChanged()

                            getView()!!.findViewById<ViewPager2>(R.id.detailPage).setCurrentItem(number / 2, false)
                        }
                        else -> {
                            val date: Long = dayList[position]
                            getDate(date)
                            updateUI(date)
                        }
                    }
                }
            })
            /**
             * 返回日期
             */
            getView()!!.findViewById<TextView>(R.id.btnToday).setOnClickListener(ChildLisenter())
        }
    }

    /**
     * Serves a page for each index of daylist. The page count comes from the dialog's number, not
     * from the list size, and each day's timestamp is its item id.
     */
    inner class FragmentAdapter(
       var monthViewDayDetailDialog: MonthViewDayDetailDialogSG,
       var daylist: List<Long>
    ) : FragmentStateAdapter(monthViewDayDetailDialog) {
        /**
         * Holds every fragment made by createFragment, in creation order rather than page order.
         * setData clears it on each rebuild.
         */
        var fragments: MutableList<DayDetailFragmentSG> = mutableListOf()

        fun replaceFragments(fragments: MutableList<DayDetailFragmentSG>) {
            this.fragments = fragments
        }

        /**
         * index points into fragments, which follows creation order, and that same index is
         * reported to the pager as a removed page.
         */
        fun removeFragment(index: Int) {
            fragments.removeAt(index)
            notifyItemRemoved(index)
        }

        fun insertFragment(index: Int) {
            createFragment(index)
            notifyItemInserted(index)
        }


        /**
         * Passes the page position and that page's day timestamp, and records the fragment in
         * fragments.
         */
        override fun createFragment(position: Int): DayDetailFragmentSG {
            val fragment = DayDetailFragmentSG(position, daylist[position],mContext)
            fragments.add(fragment)
            return fragment
        }

        fun replaceDayList(daylist: List<Long>) {
            this.daylist = daylist
        }

        /**
         * Item ids are day timestamps, which are distinct because the days are consecutive. After
         * a rebuild, FragmentStateAdapter therefore keeps fragments only for days still in
         * daylist.
         */
        override fun containsItem(itemId: Long): Boolean {
            return daylist.contains(itemId)
        }

        /**
         * Uses the dialog's number, 100, rather than daylist.size.
         */
        override fun getItemCount(): Int {
            return number

        }

        override fun getItemId(position: Int): Long {
            return daylist[position]
        }

        fun getDayListValues(): List<Long> {
            return daylist
        }

         fun getFragmentItems(): MutableList<DayDetailFragmentSG> {
            return fragments
        }

        /**
         * setData passes the dialog's own dayList, the same object the adapter already holds.
         */
        fun setDatas(datas: List<Long>) {
            daylist = datas
        }


    }


    /**
     * Sets the shared year, month and day through getDate before the header is built. The update
     * listener is notified last, after the views show the new day.
     */
    fun updateUI(date: Long) {
        getDate(date)

        getView()!!.findViewById<TextView>(R.id.tDate).text = (DateUtils.formatDateField(month.toString())) + "月" + (DateUtils.formatDateField(day.toString())) + "日" + " " + DateUtils.getCurrentWeek(
            date
        )
        // The lunar text comes from DateUtils.getOldCalendar for the same year, month and day,
        // joined with "农历" by StringUtils.appendString.
        getView()!!.findViewById<TextView>(R.id.lunarDate).text = StringUtils.appendString(
            DateUtils.getOldCalendar(
                year,
                month,
                day
            ), "农历"
        ).toString()
        // The today button shows only when date falls on a different day from the current time, so
        // its click handler can only run away from today.
        if (!DateUtils.sameDay(Date(), Date(date))) {
            getView()!!.findViewById<TextView>(R.id.btnToday).setVisibility(View.VISIBLE)
        } else {
            getView()!!.findViewById<TextView>(R.id.btnToday).setVisibility(View.GONE)
        }

        mUpdateTimeListener?.update(date)

    }

    interface UpdateTimeListener{
        fun update(time: Long)
    }
    interface CreateScheduleListener{
        fun scheduleCreate()
    }

     fun getDate(date: Long) {
        this.year = DateUtils.getYear(date)
        this.month = DateUtils.getMonth(date)
        this.day = DateUtils.getDay(date)
    }

    /**
     * Returns the height of the default display in pixels. If the window service is not available,
     * the metrics are left unfilled.
     */
    fun getHeight(context: FragmentActivity): Int {
        val metrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?)?.getDefaultDisplay()
            ?.getMetrics(metrics)
        return metrics.heightPixels
    }

    fun setDismissListener(listener:DismissListener){
        this.mListener = listener
    }

    fun setCreateScheduleListenerr(listener: CreateScheduleListener?) {
        this.mCreateScheduleListener = listener
    }

    fun setUpdateTimeListener(listener: UpdateTimeListener?) {
        this.mUpdateTimeListener = listener
    }

    interface DismissListener{
        fun onDismiss()
    }

    /**
     * The listener runs before the dialog is dismissed, and that includes dismissals from touches
     * outside contentView.
     */
    override fun dismiss() {
        mListener?.onDismiss()
        super.dismiss()

    }


     /**
      * initView and the end-page handler both call this with defaultMask 2, so both rebuild with
      * the day at the centre index.
      */
     fun refreshData(
        fragment: MonthViewDayDetailDialogSG,
        dayTime: Long,
        flag: Int,
        defaultMask: Int
    ) {
        // Any defaultMask with bit 2 set ignores flag and uses 0.
        val localFlag: Int =
            if (defaultMask and 2 != 0) 0 else flag
        setData(dayTime, localFlag)
    }

     /**
      * Clears dayList in place, so the adapter, which holds the same list, sees the new days. The
      * recorded fragments are cleared as well.
      */
     fun setData(dayTime: Long, flag: Int) {
        dayList.clear()
        fragmentAdapter?.getFragmentItems()?.clear()
        // Start day = dayTime minus (number / 2 - flag) days, so dayTime sits at index number /
        // 2 - flag. With number 100: flag 0 puts it at 50, flag 2 at 48.
        val startDay: DateTime? = DateTime(dayTime).minusDays(number / 2 - flag)
        // The inclusive range adds number + 1 days, indices 0 to 100, each one day after the last.
        for (i in 0..number) {
            val pageDay = startDay?.plusDays(i)
            dayList.add(pageDay!!.millis)
        }
        fragmentAdapter?.setDatas(dayList)
    }

    private fun setLisenter(){
       // On a touch-down seen by rootView's dispatch hook, a point above contentView's top or
       // below its bottom dismisses the dialog.
       getView()!!.findViewById<MonthDayDetailFrameLayout>(R.id.rootView).setDispatchTouchEvent(object : MonthDayDetailFrameLayout.MonthDetailLisenter {
            override fun onLisenter(ev: MotionEvent?, eventAction: Int?) {
              if(ev!!.action == MotionEvent.ACTION_DOWN) {
                  if (ev.y < getView()!!.findViewById<LinearLayout>(R.id.contentView).top) {
                      dismiss()
                  } else {
                      if (ev.y > getView()!!.findViewById<LinearLayout>(R.id.contentView).bottom)
                          dismiss()
                  }
              }
            }
       })
    }

    /**
     * Handles the today button.
     */
    inner class ChildLisenter : View.OnClickListener {
        override fun onClick(v: View) {
            var flag = 0
            when (v.getId()) {
                R.id.btnToday ->
                {
                    // If the pager is off centre, it scrolls to page 50 and the rebuild below puts
                    // today at index 50. If it is already on the centre, it scrolls two pages left
                    // to 48, and flag 2 makes the rebuild put today at index 48. Either way the
                    // page changes and ends on today.
                    if ((getView()!!.findViewById<ViewPager2>(R.id.detailPage).currentItem) != (number / 2)) {
                        getView()!!.findViewById<ViewPager2>(R.id.detailPage).setCurrentItem(number / 2, true)
                    } else {
                        getView()!!.findViewById<ViewPager2>(R.id.detailPage).setCurrentItem(number / 2 - 2, true)
                        flag = 2
                    }


                    // Posted, so the rebuild runs after the setCurrentItem call has been handled.
                    // updateUI then shows the current time in the header and reports it to the
                    // update listener.
                    getView()!!.findViewById<ViewPager2>(R.id.detailPage).post(object : Runnable {
                        override fun run() {
                            setData(System.currentTimeMillis(), flag)
                            getDate(System.currentTimeMillis())
                            updateUI(System.currentTimeMillis())
                            fragmentAdapter?.notifyDataSetChanged()
                        }
                    })

                }
            }
        }
    }

}
