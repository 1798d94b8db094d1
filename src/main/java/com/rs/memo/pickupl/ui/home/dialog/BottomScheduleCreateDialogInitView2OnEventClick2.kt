package com.rs.memo.pickupl.ui.home.dialog

import android.widget.TextView
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.bean.ScheduleTimeBean
import java.text.SimpleDateFormat

class BottomScheduleCreateDialogInitView2OnEventClick2(private val initView: BottomScheduleCreateDialogInitView2):SelectorDateDialogSG.SelectorTimeListener{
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
        com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.startDayTime=scheduleTimeBean.startDayTime
        com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.endDayTime=scheduleTimeBean.endDayTime
        com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.isAllDay=scheduleTimeBean.isAllDay
        com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.remindType=scheduleTimeBean.remindType
        com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.remindHourTime=scheduleTimeBean.remindHourTime
        com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.remindMineTime=scheduleTimeBean.remindMineTime
        com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.repeatType=scheduleTimeBean.repeatType
        com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.repeatContent=scheduleTimeBean.repeatContent

    }
}
