/*
 * Listener that receives an entered verify code and asks for a code to be sent.
 */
package com.bridezo.cloud_phone.common.base

interface SignInCallBack {
    /**
     * 输入完成后回调
     */
    fun callback(verifyCode : String)

    /**
     * 发送验证码
     */
    fun sendVerifyCode()
}
