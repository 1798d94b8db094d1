package com.rs.memo.pickupl.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the schedule table (AppDatabase_Impl creates its 23 columns).
 * childTasks and images hold JSON lists; monthViewBackground is a ColorUtils key.
 */
@Entity(tableName = "schedule")
class SGScheduleDaoBean {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var scheduleTitle: String? = null
    var startDayTime: Long? = null
    var endDayTime: Long? = null
    var isAllDay: Boolean = false
    var remindType: Int? = 0
    var remindHourTime: String? = null
    var remindMineTime: String? = null
    var repeatContent: String? = null
    var repeatType: Int? = 0
    var priorityleve: Int? = 0
    var priorityContent: String? = null
    var projectName: String = "无标签"
    var iconLevel: Int? = 0
    var iconColorLevel: Int? = 0
    var childTasks: String? = null
    var isWaitTransact: Boolean = false
    var images: String? = null
    var isPostpone: Boolean = false
    var monthViewBackground: String? = "monthbg_color_0"
    var remark: String? = null
    var isComplate: Boolean = false
    var creatTime: Long? = null

    /** The create dialog's names for isWaitTransact and isPostpone. */
    @set:JvmName("setWaitTransactAlias")
    var waitTransact: Boolean
        get() = isWaitTransact
        set(value) { isWaitTransact = value }

    @set:JvmName("setPostponeAlias")
    var postpone: Boolean
        get() = isPostpone
        set(value) { isPostpone = value }
}
