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
        // Every time and repeat field from the picker is copied onto scheduleBean, which must
        // be non-null.
        owner.dialog.scheduleBean!!.startDayTime=scheduleTimeBean.startDayTime
        owner.dialog.scheduleBean!!.endDayTime=scheduleTimeBean.endDayTime
        owner.dialog.scheduleBean!!.isAllDay=scheduleTimeBean.isAllDay
        owner.dialog.scheduleBean!!.remindType=scheduleTimeBean.remindType
        owner.dialog.scheduleBean!!.remindHourTime=scheduleTimeBean.remindHourTime
        owner.dialog.scheduleBean!!.remindMineTime=scheduleTimeBean.remindMineTime
        owner.dialog.scheduleBean!!.repeatType=scheduleTimeBean.repeatType
        owner.dialog.scheduleBean!!.repeatContent=scheduleTimeBean.repeatContent

    }
}
