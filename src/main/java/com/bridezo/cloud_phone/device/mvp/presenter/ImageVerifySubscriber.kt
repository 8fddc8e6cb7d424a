/*
 * Tags the image-verification payload with the caller's isSignIn flag before passing it to
 * onGetServerEntity, so the flag travels inside the payload. Non-200 codes show the server message
 * or a fallback text.
 */
package com.bridezo.cloud_phone.device.mvp.presenter

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.ImageVerify

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class ImageVerifySubscriber(
    handler: RxErrorHandler?,
    private val isSignIn: Boolean,
    private val presenter: DevicePresenter
) :
    ErrorHandleSubscriber<BaseResponse<ImageVerify>>(handler) {
    override fun onNext(result: BaseResponse<ImageVerify>) {
        if (result.code == 200) {
            result.data.isSignIn = isSignIn
            presenter.mRootView?.onGetServerEntity(result.data)
        } else {
            presenter.mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
        }
    }

    override fun onError(t: Throwable) {

    }
}
