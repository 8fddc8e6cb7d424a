/*
 * Handles the reply to a device replacement. Code 200 always reloads the phone list, and shows the
 * success text only when isCopy is false. Any other code shows the server's msg or a fallback
 * text.
 */
package com.bridezo.cloud_phone.device.mvp.presenter

import com.bridezo.cloud_phone.common.base.BaseResponse

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class ReplaceCloudPhoneSubscriber(
    private val isCopy: Boolean,
    private val presenter: DevicePresenter,
    handler: RxErrorHandler
) : ErrorHandleSubscriber<BaseResponse<Any>>(handler) {
    override fun onNext(result: BaseResponse<Any>) {
        if (result.code == 200) {
            if (!isCopy) {
                presenter.mRootView?.showMessage("更换设备成功")
            }
            presenter.requestMinePhone()
        } else {
            presenter.mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
        }
    }

    override fun onError(t: Throwable) {
        presenter.mRootView?.showMessage("更换设备失败")
    }
}
