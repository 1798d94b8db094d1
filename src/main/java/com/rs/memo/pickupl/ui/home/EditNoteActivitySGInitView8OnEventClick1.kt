package com.rs.memo.pickupl.ui.home

import com.rs.memo.pickupl.bean.ScheduleTimeBean
import com.rs.memo.pickupl.ui.home.dialog.SelectorDateDialogSG

class EditNoteActivitySGInitView8OnEventClick1(val owner: EditNoteActivitySGInitView8) :
    SelectorDateDialogSG.SelectorTimeListener {
    /**
     * Copies every time, reminder and repeat field onto the shared bean and refreshes no view. A
     * null bean throws.
     */
    override fun confirmTime(scheduleTimeBean: ScheduleTimeBean) {
        com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.startDayTime = scheduleTimeBean.startDayTime
        com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.endDayTime = scheduleTimeBean.endDayTime
        com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.isAllDay = scheduleTimeBean.isAllDay
        com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.remindType = scheduleTimeBean.remindType
        com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.remindHourTime = scheduleTimeBean.remindHourTime
        com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.remindMineTime = scheduleTimeBean.remindMineTime
        com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.repeatType = scheduleTimeBean.repeatType
        com.rs.memo.pickupl.dao.SGScheduleDaoBean!!.repeatContent = scheduleTimeBean.repeatContent
    }
}
