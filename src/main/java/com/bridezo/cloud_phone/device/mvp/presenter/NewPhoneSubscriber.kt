/*
 * Handles a plain success-or-failure reply for one instance and picks the follow-up by channel.
 */
package com.bridezo.cloud_phone.device.mvp.presenter

import com.bridezo.cloud_phone.common.base.BaseResponse

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class NewPhoneSubscriber(
    handler: RxErrorHandler?,
    private val channel: String?,
    private val presenter: DevicePresenter,
    private val instanceCode: String
) :
    ErrorHandleSubscriber<BaseResponse<Any>>(handler) {
    override fun onNext(result: BaseResponse<Any>) {
        if (result.code == 200) {
            // For "baidu" and "intelligent", a 200 only shows a notice. Any other channel,
            // including a null one, asks the presenter for a restart of this single instance code.
            when (channel) {
                "baidu", "intelligent" -> {
                    presenter.mRootView?.showMessage("云手机将在一分钟内重启，期间无法操作！")
                }
                else -> {
                    presenter.requestRestartPhone(arrayListOf(instanceCode))
                }
            }
        } else {
            presenter.mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
        }
    }

    override fun onError(t: Throwable) {
        presenter.mRootView?.showMessage("网络连接异常，请稍后重试！")
    }
}
