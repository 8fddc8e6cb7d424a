/*
 * Listener receiving a uuid with a verify code, plus a request to fetch it again.
 */
package com.bridezo.cloud_phone.common.base

interface ReceiveConfirmCallBack {
    /**
     * 回调方法
     */
    fun callback(uuid : String, verifyCode : String)

    /**
     * 重新获取
     */
    fun reGetVerify()
}
