/*
 * Room access to the schedule table; every call suspends, so it must run in a coroutine. The time
 * query returns rows with inclusive bounds that start by endTime and end at or after startTime.
 * For a 9:00–10:00 window, a row from 8:00 to 9:30 matches and one from 10:30 to 11:00 does not.
 * Rows with a null endDayTime never match.
 */
package com.rs.memo.pickupl.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface SGScheduleDao {
    @Query("SELECT * FROM schedule")
    suspend fun queryScheduleAll(): List<SGScheduleDaoBean>

    @Query("SELECT * FROM schedule WHERE id = :id")
    suspend fun queryScheduleById(id: Int): SGScheduleDaoBean?

    @Query("SELECT * FROM schedule WHERE (startDayTime <= :startTime  and ((endDayTime <= :endTime and endDayTime>=:startTime) or endDayTime >= :endTime)) or (startDayTime >= :startTime and startDayTime<=:endTime and ((endDayTime <= :endTime and endDayTime>=:startTime) or endDayTime >= :endTime))")
    suspend fun queryScheduleByTime(startTime: Long, endTime: Long): List<SGScheduleDaoBean>

    @Query("DELETE  FROM schedule")
    suspend fun deleteAll()

    @Delete
    suspend fun deleteSchedule(scheduleBean: SGScheduleDaoBean)

    /**
     * On a conflict the row is skipped and -1 is returned instead of the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSchedule(scheduleBean: SGScheduleDaoBean): Long

    @Update
    suspend fun updateSchedule(scheduleBean: SGScheduleDaoBean)
}
