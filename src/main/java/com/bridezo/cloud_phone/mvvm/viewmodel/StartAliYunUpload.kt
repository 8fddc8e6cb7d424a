/*
 * Builds a dated object path for a local file and uploads it asynchronously with the shared OSS
 * client held by MainActivity. Progress is throttled to one post per second using the view model's
 * tempDuration field, and when half is true it is mapped into the 50–100 range that follows an OBS
 * upload. The completion callback posts success with the host-based URL and the OBS URL passed in,
 * or posts failure. UploadStart is posted at once with the task handle. launchApkUpload is the
 * entry for files that skip OBS and uses the full 0–100 range.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.utils.getMimeType
import com.bridezo.cloud_phone.device.data.UploadFailed
import com.bridezo.cloud_phone.device.data.UploadProgress
import com.bridezo.cloud_phone.device.data.UploadStart
import com.bridezo.cloud_phone.device.data.UploadSuccess
import com.bridezo.cloud_phone.device.data.UploadingApkData
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import java.util.Date

/**
 * 使用阿里云上传
 * [position] 上传文件在列表中的位置
 * [half] 进度是否只占后一半
 * @param hwFileUrl 华为云文件地址
 */
fun CloudPhoneViewModel.startAliYunUpload(
    apkInfo: UploadingApkData,
    half: Boolean,
    position: Int,
    isRetry: Boolean,
    hwFileUrl: String
) {
    Utils.showLog("阿里云上传---uploadApkByHWYun apkInfo:${apkInfo.appName}")
    // This is reset before the request so the first progress post waits at least one second; the
    // field belongs to the view model, so uploads running at the same time share one throttle.
    tempDuration = System.currentTimeMillis()
    // The folder is chosen by file kind, then a yyyyMMdd date segment is added, e.g. an .apk goes
    // under files/apk/<date>/.
    val apkUrl =
        if (apkInfo.apkPath.endsWith("apk")) {
            //APK
            "files/apk/${
                TimeUtils.date2String(
                    Date(System.currentTimeMillis()),
                    "yyyyMMdd",
                )
            }/"
        } else {
            //文件
            if (getMimeType(apkInfo.apkPath).contains("image")) {
                //图片
                "files/image/${
                    TimeUtils.date2String(
                        Date(System.currentTimeMillis()),
                        "yyyyMMdd",
                    )
                }/"
            } else {
                //文件
                "files/file/${
                    TimeUtils.date2String(
                        Date(System.currentTimeMillis()),
                        "yyyyMMdd",
                    )
                }/"
            }
        }.let {
            // APKs are named by package name plus user UUID, and other files by UUID plus appName,
            // so uploading the same APK again on the same day reuses the same key.
            if (apkInfo.apkPath.endsWith("apk")) {
                //APK
                it + apkInfo.packageName + "_" + SPUtils.getInstance().getString("SP_USER_UUID") + ".apk"
            } else {
                //文件
                it + SPUtils.getInstance().getString("SP_USER_UUID") + "_" + apkInfo.appName
            }
        }

    val put = PutObjectRequest("aochen-prod", apkUrl, apkInfo.apkPath)
    put.progressCallback = OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
        //更新进度
        val percent = (currentSize * 100.0f / totalSize).toInt()
        if (System.currentTimeMillis() - tempDuration >= 1000) {
            // With half set, 25 becomes 25 / 2 + 50 = 62, so 0 maps to 50 and 100 stays 100.
            if (half)
            //前一半进度为华为云上传，阿里云上传占后一半
                liveDataUploadProgress.postValue(
                    UploadProgress(
                        position,
                        percent / 2 + 50,
                        apkInfo,
                    ),
                )
            else
                liveDataUploadProgress.postValue(
                    UploadProgress(
                        position,
                        percent,
                        apkInfo,
                    ),
                )
            tempDuration = System.currentTimeMillis()
        }
    }

    // If MainActivity.oss is null, no request is made, task is null and neither callback runs.
    val task: OSSAsyncTask<PutObjectResult>? =
        MainActivity.oss?.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(
                request: PutObjectRequest,
                result: PutObjectResult,
            ) {
                // The stored URL is the signed host plus the key built above; the fifth
                // UploadSuccess flag is false here, while the OBS path passes true.
                Utils.showLog("APK存储地址:${MainActivity.aliYunSign.host}/$apkUrl")
                liveDataUploadSuccess.postValue(
                    UploadSuccess(
                        position,
                        apkInfo,
                        "${MainActivity.aliYunSign.host}/$apkUrl",
                        isRetry,
                        false,
                        hwFileUrl,
                    ),
                )
            }

            override fun onFailure(
                request: PutObjectRequest,
                clientExcepion: ClientException?,
                serviceException: ServiceException?,
            ) {
                clientExcepion?.printStackTrace()
                if (serviceException != null) {
                    Utils.showLog("ErrorCode:${serviceException.errorCode}")
                    Utils.showLog("RequestId:${serviceException.requestId}")
                    Utils.showLog("HostId:${serviceException.hostId}")
                    Utils.showLog("RawMessage:${serviceException.rawMessage}")
                }
                // Failure is posted whatever the exception kind; service error details only go to
                // the log.
                liveDataUploadFailed.postValue(
                    UploadFailed(
                        position,
                        apkInfo,
                        isRetry,
                    ),
                )
            }
        })
    // This is posted right after the upload starts, before any callback, and carries the task,
    // which may be null.
    liveDataUploadStart.postValue(UploadStart(apkInfo.apkPath, task))
}

/** 文件不在华为云时上传到阿里云 */
fun CloudPhoneViewModel.launchApkUpload(position: Int, apkInfo: UploadingApkData, isRetry: Boolean, hwFileUrl: String?) =
    startAliYunUpload(apkInfo, false, position, isRetry, hwFileUrl ?: "")
