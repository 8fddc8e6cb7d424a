package com.bridezo.cloud_phone.common.base

/**
 * Only operate is required. onDeviceSwitch defaults to doing nothing.
 */
interface CloudPhoneOperateCallBack {
    fun operate(type: Int)

    fun onDeviceSwitch(position: Int) {}
}
