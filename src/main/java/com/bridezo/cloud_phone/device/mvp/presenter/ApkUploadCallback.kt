/*
 * Reports the outcome of one OSS object upload to the device view through the presenter. The
 * position, APK record, retry flag and optional hwFileUrl given at construction are passed through
 * unchanged on both outcomes. When mRootView is null the outcome is dropped, because both
 * callbacks reach the view through ?.
 */
package com.bridezo.cloud_phone.device.mvp.presenter

import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.device.data.UploadingApkData
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

class ApkUploadCallback(
    private val appName: String,
    private val presenter: DevicePresenter,
    private val position: Int,
    private val apkInfo: UploadingApkData,
    private val isRetry: Boolean,
    private val hwFileUrl: String?
) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        Utils.showLog("APK存储地址:${MainActivity.aliYunSign.host}/$appName")
        // The address is read from MainActivity.aliYunSign when the callback fires, not when the
        // upload started. For example, appName "game.apk" gives "<host>/game.apk".
        presenter.mRootView?.aliYunUploadSuccess(
            position,
            apkInfo,
            "${MainActivity.aliYunSign.host}/$appName",
            isRetry, false, hwFileUrl
        )
    }

    override fun onFailure(
        request: PutObjectRequest?,
        clientExcepion: ClientException?,
        serviceException: ServiceException?
    ) {
        // 请求异常
        clientExcepion?.printStackTrace()

        // Service details exist only when the server answered. A client-side failure leaves just
        // its stack trace, and the view is told of the failure either way.
        if (serviceException != null) {
            Utils.showLog("ErrorCode:${serviceException.errorCode}")
            Utils.showLog("RequestId:${serviceException.requestId}")
            Utils.showLog("HostId:${serviceException.hostId}")
            Utils.showLog("RawMessage:${serviceException.rawMessage}")
        }
        presenter.mRootView?.aliYunUploadFailed(
            position, apkInfo, isRetry
        )
    }
}
