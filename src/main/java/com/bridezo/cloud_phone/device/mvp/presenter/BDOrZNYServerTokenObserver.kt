/*
 * Handles the server-token reply for opening a cloud phone, and hands a usable token to the
 * presenter's view tagged with the caller's list position. The channel decides which list in the
 * payload must be non-empty. A 503 reply sends a fresh token request through the presenter with
 * the same arguments. Every other failure, including a transport error, shows a message on the
 * view.
 */
package com.bridezo.cloud_phone.device.mvp.presenter

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.ServerTokenResponseData

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class BDOrZNYServerTokenObserver(
    handler: RxErrorHandler?,
    private val channel: String,
    private val position: Int,
    private val presenter: DevicePresenter,
    private val instanceCode: String,
    private val onlineTime: Long,
    private val userId: Long
) :
    ErrorHandleSubscriber<BaseResponse<ServerTokenResponseData>>(handler) {
    override fun onNext(result: BaseResponse<ServerTokenResponseData>) {
        // Both a 200 code and non-null data are required; a 200 with null data falls to the final
        // branch and shows the server message or the fallback text.
        if (result.code == 200 && null != result.data) {
            // Only "baidu" reads successList; every other channel string reads securityTokenList,
            // and a null or empty list there shows a fixed failure message.
            if (channel == "baidu") {
                if (null != result.data.data.successList && result.data.data.successList!!.isNotEmpty()) {
                    // Stamps the caller's position onto the payload before it goes to the view.
                    result.data.position = position
                    presenter.mRootView?.onGetServerEntity(result.data)
                } else {
                    presenter.mRootView?.showMessage("云手机打开失败，请稍候再试！")
                }
            } else {
                if (null != result.data.data.securityTokenList && result.data.data.securityTokenList!!.isNotEmpty()) {
                    result.data.position = position
                    presenter.mRootView?.onGetServerEntity(result.data)
                } else {
                    presenter.mRootView?.showMessage("云手机打开失败，请稍候再试！")
                }
            }
        } else if (result.code == 503) {
            // Request the token again with the last flag set
            presenter.requestServerToken(position, instanceCode, channel, onlineTime, userId, true)
        } else {
            presenter.mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
            // Code 110001 additionally calls requestMinePhone after the message is shown.
            if (result.code == 110001) {
                presenter.requestMinePhone()
            }
        }
    }

    override fun onError(t: Throwable) {
        presenter.mRootView?.showMessage("网络连接异常，请稍后重试！")
    }
}
