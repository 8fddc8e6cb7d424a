/*
 * Receives the free-play queue reply in one of two modes chosen by queryCount. Count mode passes
 * only the play count to the view, and passes 0 on a 500 reply or a failed call. Full mode passes
 * the whole queue object, or shows a message on a 500 reply or a failure.
 */
package com.bridezo.cloud_phone.device.mvp.presenter

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.FreePlayQueue

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class FreePlayQueueSubscriber(
    handler: RxErrorHandler?,
    private val queryCount: Boolean,
    private val presenter: DevicePresenter
) : ErrorHandleSubscriber<BaseResponse<FreePlayQueue>>(handler) {
    override fun onNext(result: BaseResponse<FreePlayQueue>) {
        if (result.code == 200) {
            if (queryCount) {
                presenter.mRootView?.onGetServerEntity(result.data.playCount)
            } else {
                presenter.mRootView?.onRequestSuccess(result.data)
            }
        } else if (result.code == 500) {
            if (queryCount) {
                presenter.mRootView?.onGetServerEntity(0)
            } else {
                presenter.mRootView?.showMessage(result.msg ?: "服务器异常，请稍后再试！")
            }
        }
    }

    override fun onError(t: Throwable) {
        if (queryCount) {
            presenter.mRootView?.onGetServerEntity(0)
        } else {
            presenter.mRootView?.showMessage("服务器异常，请稍后再试！")
        }
    }
}
