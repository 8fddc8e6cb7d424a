/*
 * Exposes the screenshot DAO of a Room database stored as cloud_phone.db.
 */
package com.bridezo.cloud_phone.device.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * 本地数据库：云手机截图缓存（local_screenshot）。AppDatabase_Impl 是它的实现
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun localScreenshotDao(): LocalScreenshotDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * One database per process, opened on first use.
         */
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // The second null check runs under the lock, so two threads that both pass the
                // first check still build only one database. applicationContext keeps the instance
                // from holding on to an Activity.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "cloud_phone.db")
                    .build().also { instance = it }
            }
    }
}
