/*
 * Subscriber for a call that answers with BaseResponse<Any>. onNext reads the response code
 * without acting on it, and onError shows nothing.
 */
package com.bridezo.cloud_phone.device.mvp.presenter

import com.bridezo.cloud_phone.common.base.BaseResponse

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class QuitQueueSubscriber(handler: RxErrorHandler) :
    ErrorHandleSubscriber<BaseResponse<Any>>(handler) {
    override fun onNext(result: BaseResponse<Any>) {
        result.code
    }

    override fun onError(t: Throwable) {
    }
}
