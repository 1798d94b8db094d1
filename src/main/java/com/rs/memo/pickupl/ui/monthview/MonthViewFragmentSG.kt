/*
 * Shows a horizontally paged month calendar of count month pages centred on the current month,
 * with a weekday bar, a year.month header, a date picker that jumps the pager, and a button that
 * opens a schedule creation dialog. initView builds the timestamp list once and hands that same
 * list object to FragmentAdapter, which creates one ItemMonthViewFragmentSG per page and keys
 * pages by those timestamps. Page changes and picker choices both end in updateMonth, which sets
 * the header. A pull to refresh rebuilds the list in place and renews every page. A confirmed
 * dialog saves the schedule through the view model.
 */
package com.rs.memo.pickupl.ui.monthview

import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.alarm.SGConfig
import com.rs.memo.pickupl.bean.SGScheduleMsg
import com.rs.memo.pickupl.dao.SGScheduleDaoBean
import com.rs.memo.pickupl.ui.base.SGBaseVMFragment
import com.rs.memo.pickupl.ui.home.dialog.BottomScheduleCreateDialog
import com.rs.memo.pickupl.utils.DateUtils
import com.rs.memo.pickupl.utils.RxUtils
import com.rs.memo.pickupl.utils.StatusBarUtil
import com.rs.memo.pickupl.vm.ScheduleModelKJ
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

import java.text.SimpleDateFormat
import java.util.Calendar

import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import com.scwang.smart.refresh.layout.api.RefreshLayout

import org.koin.androidx.viewmodel.ext.android.getViewModel

import com.bigkoo.pickerview.view.TimePickerView

import com.bigkoo.pickerview.builder.TimePickerBuilder

class MonthViewFragmentSG : SGBaseVMFragment<ScheduleModelKJ>() ,OnRefreshListener{

    /**
     * Number of month pages the adapter reports; count / 2 = 75 is the index of the current month,
     * with 75 months before it.
     */
    private val count = 151
    override public fun setLayoutResId(): Int {
        return R.layout.fragment_monthview_new_sg
    }

    /**
     * Assigned in initView and read by the page callback and by onRefresh.
     */
    lateinit var fragmentAdapter: FragmentAdapter
    /**
     * Rebuilt on every click of the date row, so it always holds the most recent picker.
     */
    lateinit var pvTime:TimePickerView
    /**
     * Replaced by a new dialog on every click of the task icon.
     */
    var bottomScheduleCreateDialog: BottomScheduleCreateDialog?=null


    /**
     * Fills data with one epoch-millisecond timestamp per month and returns that same list object.
     */
    private fun buildMonths(): List<Long> {
        // Cleared rather than replaced, because the adapter holds this same list object; refilling
        // it in place is how onRefresh renews the adapter's dates.
        data.clear()
        // Joda keeps the day of month and time of day, clamping the day when the target month is
        // shorter, so a 31st becomes the 30th in a 30-day month.
        val dataTime = DateTime(System.currentTimeMillis()).minusMonths(count / 2)
        for (i in 0..count) {
            // Entry i is the start plus i months, so with count 151 entry 75 (count / 2) lands
            // back on the current month.
            data.add(dataTime.plusMonths(i).millis)
        }

        return data
    }
    var data = mutableListOf<Long>()


    /**
     * Stamps the creation time and saves through the view model. It reacts only when statusMessage
     * reports the same tag that was passed to insertSchedule.
     */
    private fun insertSchedule(bean: SGScheduleDaoBean) {
        bean.creatTime=System.currentTimeMillis()
        mViewModel.insertSchedule(bean,"save_schedule_insert")
        // The observer is bound to the activity's lifecycle, not to the fragment's view.
        mViewModel.statusMessage.observe(requireActivity(), Observer {
            if (it  == "save_schedule_insert") {

                Toast.makeText(requireActivity(),"创建成功",Toast.LENGTH_SHORT).show()
                // Posts an "update_schedule" message for EventBus subscribers, then passes the
                // saved bean to SGConfig.scheduleNextSchedule.
                EventBus.getDefault().post(SGScheduleMsg.getInstance("update_schedule"))
                SGConfig.scheduleNextSchedule(bean)
            }

        })

    }
    /**
     * Writes the header as headerYear.headerMonth, the same format initView uses for the starting
     * text. The local names month and day hold those two values.
     */
    fun updateMonth(time: Long) {
        val month = DateUtils.headerYear(time)
        val day = DateUtils.headerMonth(time)
        requireView().findViewById<TextView>(R.id.tv_month_date).text="$month.$day"
    }
    /**
     * Fills weekBar with seven labels starting on Sunday. Existing views are removed first, so a
     * repeat call does not stack a second row.
     */
    fun addCalendarWeek(){
        val list = listOf("日", "一", "二", "三", "四", "五", "六")
        if (activity!=null) {
            requireView().findViewById<LinearLayout>(R.id.weekBar).removeAllViews()
            for (item in list) {
                val textView = TextView(activity)
                // Zero width with weight 1 splits the bar into seven equal columns.
                val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
                layoutParams.gravity = Gravity.CENTER
                layoutParams.weight = 1F
                textView.layoutParams = layoutParams
                textView.text = item
                textView.gravity = Gravity.CENTER
                textView.textSize = 12F
                textView.setTextColor(Color.parseColor("#CBC9D5"))
                // Saturday and Sunday labels replace the grey with R.color.d76ae23.
                if (listOf("六", "日").contains(item)) {
                    textView.setTextColor(resources.getColor(R.color.d76ae23))
                }
                requireView().findViewById<LinearLayout>(R.id.weekBar).addView(textView)
            }
        }
    }

    override fun initVM(): ScheduleModelKJ {
        return getViewModel(ScheduleModelKJ::class, null, null)
    }
    /**
     * Wires the two click targets, the date row and the task icon, each through
     * RxUtils.doubleClick.
     */
    override fun initData() {

        requireView().findViewById<LinearLayout>(R.id.ll_choose_date).let {
            RxUtils.doubleClick(it,object : RxUtils.OnEvent {
                override public fun onEventClick() {
                    // When the picked month is one of the stored pages' months, the pager jumps
                    // there without animation. The header below is updated from the picked date
                    // either way.
                    pvTime = TimePickerBuilder(activity!!) { date, v ->//选中事件回调
                        if (data!=null&&data.size>0) {
                            // Every page is checked without stopping at a match. Each entry is a
                            // different month, so at most one index matches.
                            for (i in 0..data.size - 1) {
                                val year = SimpleDateFormat("yyyy").format(data.get(i)).toInt()
                                val pageMonth = SimpleDateFormat("MM").format(data.get(i)).toInt()
                                val pageDay = SimpleDateFormat("dd").format(data.get(i)).toInt()

                                // Month is unpadded after toInt, so month 3 of year Y gives Y
                                // followed by "3", and month 11 gives Y followed by "11".
                                val pageYearMonth = "" + year + pageMonth

                                val pickedYear = SimpleDateFormat("yyyy").format(date.time).toInt()
                                val pickedMonth = SimpleDateFormat("MM").format(date.time).toInt()
                                val pickedDay = SimpleDateFormat("dd").format(date.time).toInt()

                                val pickedYearMonth = "" + pickedYear + pickedMonth

                                // Year and month are joined into one number on both sides, so the
                                // day and the time of day are ignored.
                                if (pageYearMonth.toInt() == pickedYearMonth.toInt() ) {
                                    requireView().findViewById<ViewPager2>(R.id.viewPage2).setCurrentItem(i, false)
                                }



                            }
                        }
                        updateMonth(date.time)
                    }.setTimeSelectChangeListener {

                    }.setType(booleanArrayOf(true, true, true, false , false, false))
                        .setOutSideCancelable(true)
                        .setCancelClickListener {

                        }
                        .setItemVisibleCount(5)
                        .setLineSpacingMultiplier(2.0f)
                        .isDialog(true)
                        .setTextColorCenter(resources.getColor(R.color.saffron))
                        .setTextColorOut(resources.getColor(R.color.saffron))
                        .setDividerColor(resources.getColor(R.color.saffron))
                        .build();


                    // In dialog mode the picker's container is stretched to full width and pinned
                    // to the bottom, and its window slides in over a 0.3 dim.
                    val mDialog = pvTime.dialog
                    if (mDialog != null) {
                        val params = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM
                        )
                        params.leftMargin = 0
                        params.rightMargin = 0
                        pvTime.dialogContainerLayout.setLayoutParams(params)
                        val dialogWindow = mDialog.getWindow()
                        if (dialogWindow != null) {
                            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                            dialogWindow.setDimAmount(0.3f)
                        }
                    }
                    // Each opening starts on today's date, not on the month currently shown.
                    pvTime.setDate(Calendar.getInstance())
                    pvTime.show()


                }

            })
        }

        requireView().findViewById<ImageView>(R.id.iv_monthview_task).let {
            RxUtils.doubleClick(it,object : RxUtils.OnEvent {
                override public fun onEventClick() {
                    // A fresh dialog is made per click. Its confirm callback routes the bean to
                    // toComplate, which saves it.
                    bottomScheduleCreateDialog=BottomScheduleCreateDialog(requireActivity(), null, true)
                    bottomScheduleCreateDialog?.let {
                        it.setStyle(DialogFragment.STYLE_NORMAL, R.style.inAndOutDialog)
                        it.setScheduleListenereListener(object :BottomScheduleCreateDialog.ScheduleListener{
                            override fun scheduleConfirm(bean: SGScheduleDaoBean) {

                                toComplate(bean)

                            }

                        })
                        it.show(activity!!.supportFragmentManager , "")
                    }



                }

            })
        }





    }

    /**
     * Order matters: the header and week bar are set, the month list is built, and then the
     * adapter is attached before the pager is positioned and the page callback is registered.
     */
    override fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_monthview)
                .setEnableRefresh(true)

        requireView().findViewById<SmartRefreshLayout>(R.id.srl_monthview)
                .setOnRefreshListener(this)//刷新的监听
        StatusBarUtil.setMargin(activity!!, requireView().findViewById<RelativeLayout>(R.id.rl_monthview_top))
        requireView().findViewById<TextView>(R.id.tv_month_date).text=DateUtils.headerYear(System.currentTimeMillis()).toString() +"."+ DateUtils.headerMonth(System.currentTimeMillis()).toString()
        addCalendarWeek();
        val datas = buildMonths()
        fragmentAdapter = FragmentAdapter(this, datas)
        requireView().findViewById<ViewPager2>(R.id.viewPage2).adapter = fragmentAdapter
        // offscreenLimit
        requireView().findViewById<ViewPager2>(R.id.viewPage2).offscreenPageLimit = 20
        // Opens on page 75, the current month.
        requireView().findViewById<ViewPager2>(R.id.viewPage2).setCurrentItem(count / 2, false)
        // On each page change, the header follows the page's timestamp and the matching item
        // fragments are flagged.
        requireView().findViewById<ViewPager2>(R.id.viewPage2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateMonth(datas[position])

                // items holds every fragment the adapter has created, so every one with this
                // page's timestamp gets setStatu(true); none are reset here.
                val selectItems = fragmentAdapter.getItemList()
                for (i in selectItems.indices) {
                    if (selectItems[i].time == datas[position]) {
                        selectItems[i].setStatu(true)
                    }
                }


            }
        })

        // Assigns the same list object that was already given to the constructor.
        fragmentAdapter.setDatas(datas);

    }

    override fun startObserve() {

    }
    /**
     * Hosted by this tab's child fragment manager and lifecycle, so fragment must be non-null here.
     */
    inner class FragmentAdapter(var fragment: MonthViewFragmentSG?, var dates: List<Long>) : FragmentStateAdapter(fragment!!) {
        /**
         * Grows by one on each createFragment call and is never pruned here, so a page that is
         * recreated adds another entry.
         */
        var items: MutableList<ItemMonthViewFragmentSG> = mutableListOf<ItemMonthViewFragmentSG>()
        /**
         * Called by FragmentStateAdapter when a page needs a fragment. The fragment gets its
         * index, its month timestamp and the activity.
         */
        override fun createFragment(position: Int): ItemMonthViewFragmentSG {
           val itemFrangment= ItemMonthViewFragmentSG( position, dates[position],requireActivity())
                    items.add(itemFrangment)

            return itemFrangment

        }



        /**
         * Timestamps serve as item ids. After onRefresh fills the list with new timestamps, old
         * ids fail this check and FragmentStateAdapter drops their fragments.
         */
        override fun containsItem(itemId: Long): Boolean {
            return dates.contains(itemId)
        }

        override fun getItemCount(): Int {
            // The page count comes from the outer count, not from dates.size.
            return fragment!!.count
        }

        override fun getItemId(position: Int): Long {
            return dates[position]
        }

        fun getDateList(): List<Long> {
            return dates
        }

        fun getItemList(): MutableList<ItemMonthViewFragmentSG> {
            return items
        }
        /**
         * updateItems, updateDates and setDatas only swap the reference; the pager is not
         * notified.
         */
        fun updateItems(items: MutableList<ItemMonthViewFragmentSG>) {
            this.items = items

        }
        fun updateDates(dateList: List<Long>) {
            this.dates = dateList
        }

        fun setDatas(dateList: List<Long>) {
            this.dates = dateList
        }

    }


    override public fun onRefresh(refreshLayout: RefreshLayout) {
        // The spinner is finished at once. buildMonths refills the adapter's list with new
        // timestamps, so notifyDataSetChanged replaces every page and each reloads from the database.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_monthview).finishRefresh()
        buildMonths()
        if (fragmentAdapter!=null&&fragmentAdapter.fragment!=null) {
            fragmentAdapter.notifyDataSetChanged()
        }

    }
    /**
     * Entry point for the create dialog's confirm callback.
     */
    fun toComplate(bean: SGScheduleDaoBean) {
        insertSchedule(bean)
    }
}
