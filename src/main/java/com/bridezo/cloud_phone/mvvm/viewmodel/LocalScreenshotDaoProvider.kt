/*
 * Supplies the screenshot DAO from the app database on each call. It takes the application context
 * from Utils, so callers need no Context.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.blankj.utilcode.util.Utils
import com.bridezo.cloud_phone.device.data.AppDatabase
import com.bridezo.cloud_phone.device.data.LocalScreenshotDao

internal object LocalScreenshotDaoProvider : () -> LocalScreenshotDao {
   override fun invoke(): LocalScreenshotDao {
      return AppDatabase.getInstance(Utils.getApp()).localScreenshotDao()
   }
}
