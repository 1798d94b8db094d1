package com.rs.memo.pickupl.ui.home.dialog

import android.widget.TextView
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.bean.ScheduleTimeBean
import java.text.SimpleDateFormat

class BottomScheduleCreateDialogInitView2OnEventClick2(private val initView: DateClickEvent):SelectorDateDialogSG.SelectorTimeListener{
    /**
     * Month and day only, no year: 5 to 7 March shows "03月05日- 03月07日".
     */
    override fun confirmTime(scheduleTimeBean: ScheduleTimeBean) {
        val startDate = SimpleDateFormat("MM月dd日").format(scheduleTimeBean.startDayTime)
        val endDate = SimpleDateFormat("MM月dd日").format(scheduleTimeBean.endDayTime)
        val textView = initView.dialog.view!!.findViewById<TextView>(R.id.tvTimeShow)
        textView.text="$startDate- $endDate"
        // Every time and repeat field from the picker is copied onto SGScheduleDaoBean, which must
        // be non-null.
        initView.dialog.SGScheduleDaoBean!!.startDayTime=scheduleTimeBean.startDayTime
        initView.dialog.SGScheduleDaoBean!!.endDayTime=scheduleTimeBean.endDayTime
        initView.dialog.SGScheduleDaoBean!!.isAllDay=scheduleTimeBean.isAllDay
        initView.dialog.SGScheduleDaoBean!!.remindType=scheduleTimeBean.remindType
        initView.dialog.SGScheduleDaoBean!!.remindHourTime=scheduleTimeBean.remindHourTime
        initView.dialog.SGScheduleDaoBean!!.remindMineTime=scheduleTimeBean.remindMineTime
        initView.dialog.SGScheduleDaoBean!!.repeatType=scheduleTimeBean.repeatType
        initView.dialog.SGScheduleDaoBean!!.repeatContent=scheduleTimeBean.repeatContent

    }
}
