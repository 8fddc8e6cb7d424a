/*
 * Completion callback for the OSS avatar upload. On success it turns the uploaded object into a
 * URL and passes that URL to the presenter as a profile update; on failure it only logs the error
 * details.
 */
package com.bridezo.cloud_phone.mine.mvp.presenter

import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.mine.mvp.UpdateUserBody
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

class UploadAvatarCallback(
    private val imageName: String,
    private val presenter: MinePresenter
) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        // The URL is the host, a slash and imageName, so host h and name a.jpg give h/a.jpg; the
        // update body carries only the avatar field.
        Utils.showLog("图片存储地址:${MainActivity.aliYunSign.host}/$imageName")
        presenter.requestUpdateUserInfo(UpdateUserBody(avatar = "${MainActivity.aliYunSign.host}/$imageName"))
    }

    override fun onFailure(
        request: PutObjectRequest?,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        // Failure notifies neither the view nor the presenter; client errors print their stack
        // trace, and service errors log their error code, request id, host id and raw message.
        clientException?.let {
            it.printStackTrace()
        }
        serviceException?.let {
            Utils.showLog("ErrorCode:" + (serviceException.errorCode))
            Utils.showLog("RequestId:" + (serviceException.requestId))
            Utils.showLog("HostId:" + (serviceException.hostId))
            Utils.showLog("RawMessage:" + (serviceException.rawMessage))
        }
    }

}
