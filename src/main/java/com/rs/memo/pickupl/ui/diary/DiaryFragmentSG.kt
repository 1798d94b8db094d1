/*
 * Diary home screen that shows today's date in three labels and offers two actions. One action
 * opens the calendar activity. The other starts a new entry for cDate after checking the
 * five-per-day limit against RecordStore. The count is recomputed on every tap, so entries written
 * from any screen are included.
 */
package com.rs.memo.pickupl.ui.diary

import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.calcore.utils.QBWNLCalendarUtil
import com.rs.memo.pickupl.ui.base.SGBaseFragment
import com.rs.memo.pickupl.utils.DateUtils
import com.rs.memo.pickupl.utils.RxUtils
import com.rs.memo.pickupl.utils.StatusBarUtil

import records.RecordStore
import app.items.DiaryItem

class DiaryFragmentSG : SGBaseFragment() {
    override fun setLayoutResId(): Int {
        return R.layout.fragment_diary_sgfm
    }
    /**
     * Set once when the fragment is created and never reassigned here, so it stays on the creation
     * day.
     */
    private var cDate = QBWNLCalendarUtil.getCurrentDate()

    override fun initData() {
        // Shows "month.day/", the weekday name for the full date, and year-month-day with Chinese
        // unit characters.
        view!!.findViewById<TextView>(R.id.tv_date).text = cDate[1].toString() + "." + cDate[2] + "/"
        view!!.findViewById<TextView>(R.id.tv_week).text = DateUtils.getWeek(cDate[0], cDate[1], cDate[2])
        view!!.findViewById<TextView>(R.id.tv_nyr).text =
            cDate[0].toString() + "年" + cDate[1] + "月" + cDate[2] + "日"
    }

    override fun initView() {
        StatusBarUtil.setPaddingSmart(
            requireActivity(),
            view!!.findViewById<RelativeLayout>(R.id.rl_diary_top)
        )

        RxUtils.doubleClick(view!!.findViewById<ImageView>(R.id.iv_cal), object : RxUtils.OnEvent {
            override fun onEventClick() {
                startActivity(Intent(requireActivity(), DiaryCalendarActivitySG::class.java))
            }

        })
        RxUtils.doubleClick(
            view!!.findViewById<TextView>(R.id.tv_write_rj), object : RxUtils.OnEvent {
                override fun onEventClick() {
                    // The filter runs at tap time rather than being cached, so the limit reflects
                    // the current store.
                    val list = RecordStore.getRecords().filter {
                        it.date.contentEquals(cDate)
                    }
                    if (list.size >= 5) {
                        Toast.makeText(requireContext(), "同一天内，最多可写5篇日记", Toast.LENGTH_SHORT).show()
                        return
                    }
                    val diaryItem = DiaryItem(date = cDate)
                    // No EditDiaryInterface is passed here, so this fragment gets no callback
                    // after the entry is written.
                    WriteDiaryActivitySG.actionStart(requireActivity(), diaryItem)

                }

            }
        )
    }

}
