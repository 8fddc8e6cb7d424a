/*
 * Passes an upload-history reply to the device view. On code 200 it copies the isInit flag given
 * at construction onto the data, then calls onGetServerEntity. Any other code shows the server's
 * msg or a fallback, and transport errors show a generic network message.
 */
package com.bridezo.cloud_phone.device.mvp.presenter

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.UploadHistoryResponse

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class UploadHistorySubscriber(
    private val isInit: Boolean,
    private val presenter: DevicePresenter,
    handler: RxErrorHandler
) : ErrorHandleSubscriber<BaseResponse<UploadHistoryResponse>>(handler) {

    override fun onNext(result: BaseResponse<UploadHistoryResponse>) {
        when (result.code) {
            //成功
            200 -> {
                // A 200 reply must carry data, since data!! throws on null here.
                result.data!!.isInit = isInit
                presenter.mRootView?.onGetServerEntity(result.data!!)
            }
            else -> {
                presenter.mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
            }
        }
    }

    override fun onError(t: Throwable) {
        presenter.mRootView?.showMessage("网络连接异常，请稍后重试！")
    }
}
