/*
 * Wraps the schedule DAO of AppDatabase in suspend methods for update, time-range query, insert,
 * delete and lookup by id, each passing its arguments straight through and returning the DAO's
 * result where there is one.
 */
package app.repository

import com.rs.memo.pickupl.dao.AppDatabase
import com.rs.memo.pickupl.dao.SGScheduleDaoBean

class ScheduleRepository {
    /**
     * AppDatabase.getInstance() runs only on the first getDatabase() call, so building the
     * repository opens no database.
     */
    private val database = lazy {
        AppDatabase.getInstance()
    }

    fun getDatabase(): AppDatabase = database.value

     suspend fun updateSchedule(bean: SGScheduleDaoBean) {
        getDatabase().scheduleDao().updateSchedule(bean)
    }

     suspend fun queryScheduleByTime(startTime: Long, endTime: Long):List<SGScheduleDaoBean> {
        return getDatabase().scheduleDao().queryScheduleByTime(startTime,endTime)
    }

     suspend fun insertSchedule(bean: SGScheduleDaoBean):Long {
        return getDatabase().scheduleDao().insertSchedule(bean)
    }

     suspend fun deleteSchedule(bean: SGScheduleDaoBean) {
        getDatabase().scheduleDao().deleteSchedule(bean)
    }
    suspend fun queryScheduleById(id: Int): SGScheduleDaoBean?
    {
        return getDatabase().scheduleDao().queryScheduleById(id)
    }
}
