/*
 * Builds a storage object key for the file in apkInfo and hands it to runUpload on a new thread,
 * along with the constructor's position, retry and upload flags. The key is a folder chosen by
 * file type, a per-day subfolder, and a name made from the stored user UUID. If an ObsException is
 * caught, its details are logged and an UploadFailed is posted to the view model's
 * liveDataUploadFailed.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.utils.getMimeType
import com.bridezo.cloud_phone.device.data.UploadFailed
import com.bridezo.cloud_phone.device.data.UploadingApkData
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.obs.services.exception.ObsException
import java.util.Date
import kotlin.concurrent.thread

private class CloudPhoneViewModelUploadApkByHWYun1(
    private val apkInfo: UploadingApkData, private val viewModel: CloudPhoneViewModel,
    private val position: Int, private val isRetry: Boolean,
    private val needOSSUpload: Boolean, private val aliFileUrl: String
) {

    fun upload() {
        Utils.showLog("华为云上传---uploadApkByHWYun apkInfo:${apkInfo.appName}")
        var objectKey = ""
        // Folder depends on the file type, then a per-day subfolder
        var str = "files/file/"
        // Paths ending in "apk" go under files/apk/; any other path goes under files/image/ if its
        // MIME type contains "image", otherwise it stays in files/file/.
        if (apkInfo.apkPath.endsWith("apk")) {
            str = "files/apk/"
        } else {
            val mimeType = apkInfo.apkPath.getMimeType()
            if (mimeType.contains("image")) {
                str = "files/image/"
            }
        }
        // Appends today's date, formatted yyyyMMdd, as a subfolder.
        str += "${TimeUtils.date2String(Date(System.currentTimeMillis()), "yyyyMMdd")}/"

        // APK keys are packageName_UUID.apk; other keys are UUID_appName. The UUID is read from
        // SPUtils under SP_USER_UUID.
        objectKey = if (apkInfo.apkPath.endsWith("apk")) {
            "${str}${apkInfo.packageName}_${SPUtils.getInstance().getString("SP_USER_UUID")}.apk"
        } else {
            "${str}${SPUtils.getInstance().getString("SP_USER_UUID")}_${apkInfo.appName}"
        }
        try {
            // runUpload runs on a new thread, so upload() returns before the transfer finishes.
            thread {
                runUpload(objectKey, apkInfo, viewModel, position, needOSSUpload, isRetry, aliFileUrl)
            }
        } catch (e: ObsException) {
            Utils.showLog("华为云上传---uploadApkByHWYun apkInfo:${apkInfo.appName}上传失败,${e.message}")
            e.printStackTrace()
            Utils.showLog("ResponseCode:" + e.responseCode);
            Utils.showLog("ErrorCode:" + e.errorCode);
            Utils.showLog("ErrorMessage:" + e.errorMessage);
            Utils.showLog("Request ID:" + e.errorRequestId);
            Utils.showLog("Host ID:" + e.errorHostId);

            // postValue can be called from any thread. Observers receive the position, apkInfo and
            // isRetry flag.
            viewModel.liveDataUploadFailed.postValue(
                UploadFailed(
                    position = position,
                    apkInfo = apkInfo,
                    isRetry = isRetry
                )
            )
        }
    }

}
