/*
 * Hands a server-token reply to the device view, tagged with the list position the request was
 * made for. Code 200 with data stamps the position onto the data and passes it to
 * onGetServerEntity. Otherwise the server's msg or a fallback is shown, and code 110001 also
 * reloads the phone list. Transport errors show a generic network message.
 */
package com.bridezo.cloud_phone.device.mvp.presenter

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.ServerTokenData

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class ServerTokenObserver(
    private val position: Int,
    private val presenter: DevicePresenter,
    handler: RxErrorHandler
) : ErrorHandleSubscriber<BaseResponse<ServerTokenData>>(handler) {

    override fun onNext(result: BaseResponse<ServerTokenData>) {
        //成功
        if (result.code == 200 && result.data != null) {
            result.data!!.position = position
            presenter.mRootView?.onGetServerEntity(result.data!!)
        } else {
            presenter.mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
            if (result.code == 110001) {
                presenter.requestMinePhone()
            }
        }
    }

    override fun onError(t: Throwable) {
        presenter.mRootView?.showMessage("网络连接异常，请稍后重试！")
    }
}
