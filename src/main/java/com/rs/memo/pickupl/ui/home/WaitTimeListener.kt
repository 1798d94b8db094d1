package com.rs.memo.pickupl.ui.home

import com.rs.memo.pickupl.bean.ScheduleTimeBean
import com.rs.memo.pickupl.ui.home.dialog.SelectorDateDialogSG

class WaitTimeListener(val owner: WaitClick) :
    SelectorDateDialogSG.SelectorTimeListener {
    /**
     * Copies every time, reminder and repeat field onto the shared bean and refreshes no view. A
     * null bean throws.
     */
    override fun confirmTime(scheduleTimeBean: ScheduleTimeBean) {
        owner.activity.SGScheduleDaoBean!!.startDayTime = scheduleTimeBean.startDayTime
        owner.activity.SGScheduleDaoBean!!.endDayTime = scheduleTimeBean.endDayTime
        owner.activity.SGScheduleDaoBean!!.isAllDay = scheduleTimeBean.isAllDay
        owner.activity.SGScheduleDaoBean!!.remindType = scheduleTimeBean.remindType
        owner.activity.SGScheduleDaoBean!!.remindHourTime = scheduleTimeBean.remindHourTime
        owner.activity.SGScheduleDaoBean!!.remindMineTime = scheduleTimeBean.remindMineTime
        owner.activity.SGScheduleDaoBean!!.repeatType = scheduleTimeBean.repeatType
        owner.activity.SGScheduleDaoBean!!.repeatContent = scheduleTimeBean.repeatContent
    }
}
