/*
 * Uploads one local file to an OBS bucket as a blocking call run through invoke(), posting
 * progress to the view model's LiveData while it transfers. When the put returns, it either hands
 * the same file to the view model's Ali upload together with the OBS URL, or posts a success event
 * carrying that URL and the aliFileUrl it was given.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.device.data.UploadProgress
import com.bridezo.cloud_phone.device.data.UploadSuccess
import com.bridezo.cloud_phone.device.data.UploadingApkData
import com.obs.services.ObsClient
import com.obs.services.model.PutObjectRequest
import java.io.File

/**
 * 华为云OBS上传任务
 */
class HwUploadAction(
    private val appName: String, 
    private val apkInfo: UploadingApkData, 
    private val model: CloudPhoneViewModel, 
    private val position: Int, 
    private val needOSSUpload: Boolean, 
    private val isRetry: Boolean, 
    private val aliFileUrl: String
): Function0<Unit> {

    override fun invoke() {
        // The object key is appName, so the URL built below is that same name under the bucket
        // host.
        val request =
            PutObjectRequest("ac-prod", appName, File(apkInfo.apkPath))
        // postValue is used because this listener runs on the SDK's thread; when an Ali upload
        // follows, OBS fills only the first half of the bar, e.g. 60% transferred posts 30.
        request.setProgressListener { status ->
            model.liveDataUploadProgress.postValue(
                UploadProgress(
                    position,
                    if (needOSSUpload) status.transferPercentage / 2 else status.transferPercentage,
                    apkInfo,
                )
            )
        } // 设置每上传1MB数据反馈一次上传进度。
        request.setProgressInterval((1024 * 1024).toLong())
        val ak = "YOUR_OBS_ACCESS_KEY"
        val sk = "YOUR_OBS_SECRET_KEY"
        val endPoint = "https://obs.cn-east-3.myhuaweicloud.com"
        val obsClient = ObsClient(ak, sk, endPoint)
        // close runs even when putObject throws, but the exception then leaves invoke, so neither
        // the Ali upload nor the success post runs.
        try {
            obsClient.putObject(request)
        } finally {
            obsClient.close()
        }
        // The next step, either the Ali upload or the success post, is started after putObject
        // returns, not from the 100% progress event. The OBS URL is built from the fixed
        // bucket host plus appName.
        Utils.showLog("华为云上传---uploadApkByHWYun apkInfo:${apkInfo.appName},上传成功！！！")
        if (needOSSUpload)
            model.uploadApkByAliYun(
                position,
                apkInfo,
                isRetry,
                true,
                "https://ac-prod.obs.cn-east-3.myhuaweicloud.com/$appName",
            )
        else {
            //定义要通知的消息

            model.liveDataUploadSuccess.postValue(

                UploadSuccess(

                    position,

                    apkInfo,

                    "https://ac-prod.obs.cn-east-3.myhuaweicloud.com/$appName",

                    isRetry,

                    true,

                    aliFileUrl,
                ),
            )
        }
    }
}
