package com.bridezo.cloud_phone.common.base

/**
 * 创建分组页面内回调
 */
interface CreateGroupCallBack {

    /**
     * 按钮点击事件
     * @param payWay 支付方式
     */
    fun onButtonClick(payWay: Int)

    /**
     * 重连设备
     */
    fun checkRenewDevice()
}
