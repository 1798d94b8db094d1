package com.rs.memo.pickupl.ui.home.dialog

import android.widget.TextView
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.bean.ScheduleTimeBean
import java.text.SimpleDateFormat

class DateConfirmListener(private val owner: DateClickEvent):SelectorDateDialogSG.SelectorTimeListener{
    /**
     * Month and day only, no year: 5 to 7 March shows "03月05日- 03月07日".
     */
    override fun confirmTime(scheduleTimeBean: ScheduleTimeBean) {
        val startDate = SimpleDateFormat("MM月dd日").format(scheduleTimeBean.startDayTime)
        val endDate = SimpleDateFormat("MM月dd日").format(scheduleTimeBean.endDayTime)
        val textView = owner.dialog.view!!.findViewById<TextView>(R.id.tvTimeShow)
        textView.text="$startDate- $endDate"
        // Every time and repeat field from the picker is copied onto SGScheduleDaoBean, which must
        // be non-null.
        owner.dialog.SGScheduleDaoBean!!.startDayTime=scheduleTimeBean.startDayTime
        owner.dialog.SGScheduleDaoBean!!.endDayTime=scheduleTimeBean.endDayTime
        owner.dialog.SGScheduleDaoBean!!.isAllDay=scheduleTimeBean.isAllDay
        owner.dialog.SGScheduleDaoBean!!.remindType=scheduleTimeBean.remindType
        owner.dialog.SGScheduleDaoBean!!.remindHourTime=scheduleTimeBean.remindHourTime
        owner.dialog.SGScheduleDaoBean!!.remindMineTime=scheduleTimeBean.remindMineTime
        owner.dialog.SGScheduleDaoBean!!.repeatType=scheduleTimeBean.repeatType
        owner.dialog.SGScheduleDaoBean!!.repeatContent=scheduleTimeBean.repeatContent

    }
}
