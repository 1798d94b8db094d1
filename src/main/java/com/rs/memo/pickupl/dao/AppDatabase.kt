/*
 * Room database holding only the schedule table.
 */
package com.rs.memo.pickupl.dao

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.rs.memo.pickupl.app.AthoughtApplication

@Database(entities = [SGScheduleDaoBean::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun scheduleDao(): SGScheduleDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(): AppDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(AthoughtApplication.CONTEXT, AppDatabase::class.java, "schedule.db")
                .build().also { instance = it }
        }
    }
}
