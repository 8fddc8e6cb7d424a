/*
 * Subscriber for the logout response; its result and error callbacks both do nothing, so neither
 * outcome changes any state or screen.
 */
package com.bridezo.cloud_phone.mine.mvp.presenter

import com.bridezo.cloud_phone.common.base.BaseResponse
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class RequestLoginOutSubscriber(handler: RxErrorHandler?) :
    ErrorHandleSubscriber<BaseResponse<Any>>(handler) {
    override fun onError(t: Throwable) {
    }

    override fun onNext(result: BaseResponse<Any>) {
    }

}
