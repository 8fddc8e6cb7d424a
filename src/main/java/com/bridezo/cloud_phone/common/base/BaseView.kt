/*
 * Default callbacks for views: each request hook is a no-op a view may override, except failure
 * data that is a String, which is shown as a toast.
 */
package com.bridezo.cloud_phone.common.base

import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.haife.mcas.mvp.IView
import com.hjq.toast.ToastUtils

interface BaseView: IView {
    fun showLoading(loadingText: String) {}

    fun onRequestSuccess() {}

    fun onRequestSuccess(data: Any) {}

    fun onRequestFailed() {}

    /**
     * Failure data of any type other than String is ignored here.
     */
    fun onRequestFailed(data: Any) {
        when (data) {
            is String -> {
                showMessage(data)
            }
        }
    }

    fun onRequestEmpty() {}

    fun onRequestEmpty(data: Any) {}

    override fun showMessage(message: String) {
        ToastUtils.show(message)
    }

    /**
     * 支付回调
     */
    fun basePayCallback(acPayOrder: ACPayOrder, payWays: Int) {

    }
}
