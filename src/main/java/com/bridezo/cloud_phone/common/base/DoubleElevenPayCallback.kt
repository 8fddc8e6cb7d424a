package com.bridezo.cloud_phone.common.base

/**
 * Every method has an empty default, so an implementer overrides only the payment steps it
 * handles.
 */
interface DoubleElevenPayCallback {
    /**
     * 支付定金
     * @param payWay 支付方式
     */
    fun payDeposit(payWay: Int){}

    /**
     * 支付尾款
     * @param payWay 支付方式
     * @param isRenew 是否为续费订单
     */
    fun payFinalPayment(payWay: Int, isRenew: Boolean){}

    /**
     * 续费时检查，是否重连设备
     */
    fun checkRenewDevice(){}
}
