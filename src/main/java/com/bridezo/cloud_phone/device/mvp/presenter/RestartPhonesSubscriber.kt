/*
 * Processes a success-or-failure reply for several phones. On success it sends a follow-up restart
 * request only for the instances whose channel needs one. If none need it, it tells the view the
 * work is done.
 */
package com.bridezo.cloud_phone.device.mvp.presenter

import com.bridezo.cloud_phone.common.base.BaseResponse

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class RestartPhonesSubscriber(
    handler: RxErrorHandler?,
    private val instanceChannels: ArrayList<String>,
    private val presenter: DevicePresenter,
    private val instanceCodes: ArrayList<String>
) : ErrorHandleSubscriber<BaseResponse<Any>>(handler) {
    override fun onNext(result: BaseResponse<Any>) {
        if (result.code == 200) {
            // Huoshan and Huawei phones get a separate restart request
            val codes = ArrayList<String>()
            // instanceChannels and instanceCodes are parallel lists, so the channel at index i
            // selects the code at the same index, and a shorter instanceCodes list makes the
            // indexing throw. For example, channels [huoshan, baidu, huawei] with codes [a, b, c]
            // give [a, c].
            instanceChannels.forEachIndexed { index, s ->
                if (s == "huoshan" || s == "huawei") {
                    codes.add(instanceCodes[index])
                }
            }
            // With no matching instances the flow ends here with a notice and the no-argument
            // onRequestSuccess callback.
            if (codes.isNotEmpty()) {
                presenter.requestRestartPhone(codes)
            } else {
                presenter.mRootView?.showMessage("云手机将在一分钟内重启，期间无法操作！")
                presenter.mRootView?.onRequestSuccess()
            }
        } else {
            presenter.mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
        }
    }

    override fun onError(t: Throwable) {
        presenter.mRootView?.showMessage("网络连接异常，请稍后重试！")
    }
}
