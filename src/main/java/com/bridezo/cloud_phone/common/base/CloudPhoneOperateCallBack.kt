/*
 * Narrows OperateListener: operate stays required, while onDeviceSwitch becomes an optional no-op.
 */
package com.bridezo.cloud_phone.common.base

interface CloudPhoneOperateCallBack : OperateListener {
    override fun operate(type: Int)

    override fun onDeviceSwitch(position: Int) {}
}
