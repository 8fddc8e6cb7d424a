/*
 * Discards every successful response body and leaves errors to the ErrorHandleSubscriber base
 * built from the given handler.
 */
package com.bridezo.cloud_phone.device.mvp.presenter

import com.bridezo.cloud_phone.common.base.BaseResponse

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class BuryingPointSubscriber(handler: RxErrorHandler?) :
    ErrorHandleSubscriber<BaseResponse<Any>>(handler) {
    override fun onNext(result: BaseResponse<Any>) {
        // The response is ignored
    }
}
