/*
 * Returns an entered name and ID card number to the caller.
 */
package com.bridezo.cloud_phone.common.base

/**
 * 实名认证信息回调
 */
interface CertificationCallBack {
    fun callback(name:String,idCard:String)
}
