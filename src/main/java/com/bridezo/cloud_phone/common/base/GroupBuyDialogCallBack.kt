package com.bridezo.cloud_phone.common.base

/**
 * 拼团组个信息回调
 */
interface GroupBuyDialogCallBack {
    /**
     * 支付回调
     */
    fun buy(payWay: Int, isRenew: Boolean) {}

    /**
     * 支付回调
     */
    fun buy(payWay: Int) {}

    /**
     * 续费重连
     */
    fun checkRenewDevice()

    /**
     * 多套餐组队
     */
    fun checkPackage()
}
