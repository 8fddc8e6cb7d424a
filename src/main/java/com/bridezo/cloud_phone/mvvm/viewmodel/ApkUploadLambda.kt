/*
 * Starts an asynchronous upload of a local file to object storage. It records the start time and
 * builds the object key from the file kind, the date and the stored user UUID. It attaches
 * progress and result callbacks, then publishes the file path with the task handle.
 * UploadProgressCallback and UploadResultCallback report progress and the outcome later, so invoke
 * returns once the upload is queued.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.common.utils.MediaFileUtils
import com.bridezo.cloud_phone.device.data.UploadStart
import com.bridezo.cloud_phone.device.data.UploadingApkData
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import java.util.Date

internal class ApkUploadLambda(
   private val apkInfo: UploadingApkData,
   private val viewModel: DeviceManageViewModel,
   private val half: Boolean,
   private val position: Int,
   private val isRetry: Boolean,
   private val hwFileUrl: String
) : suspend () -> Unit {

   override suspend fun invoke() {
      viewModel.uploadStartTime = System.currentTimeMillis()
      // Object key folder depends on the file kind and the current date
      val dir: String
      // The match is on the bare suffix "apk" with no dot, so any path ending in those letters
      // takes this branch.
      if (apkInfo.apkPath.endsWith("apk")) {
         dir = "files/apk/" + TimeUtils.date2String(Date(System.currentTimeMillis()), "yyyyMMdd") + "/"
      } else if (MediaFileUtils.getMimeType(apkInfo.apkPath).startsWith("image")) {
         dir = "files/image/" + TimeUtils.date2String(Date(System.currentTimeMillis()), "yyyyMMdd") + "/"
      } else {
         dir = "files/file/" + TimeUtils.date2String(Date(System.currentTimeMillis()), "yyyyMMdd") + "/"
      }
      // APK keys have the form packageName_UUID.apk, and other files have the form UUID_appName.
      // Uploading the same package twice on one day gives the same key.
      val objKey: String =
         if (apkInfo.apkPath.endsWith("apk"))
            dir + apkInfo.packageName + "_" + SPUtils.getInstance().getString("SP_USER_UUID") + ".apk"
         else
            dir + SPUtils.getInstance().getString("SP_USER_UUID") + "_" + apkInfo.appName

      val request = PutObjectRequest("example-prod", objKey, apkInfo.apkPath)
      request.setProgressCallback(
         UploadProgressCallback(viewModel, half, position, apkInfo)
      )
      // If MainActivity.oss is null, no upload starts and task is null, yet the start event below
      // is still posted.
      val oss: OSS? = MainActivity.oss
      val task = oss?.asyncPutObject(
         request,
         UploadResultCallback(objKey, viewModel, position, apkInfo, isRetry, hwFileUrl)
      )
      // postValue lets the value be set from a thread other than the main thread.
      viewModel.uploadStartLiveData.value.postValue(UploadStart(apkInfo.apkPath, task))
   }
}
