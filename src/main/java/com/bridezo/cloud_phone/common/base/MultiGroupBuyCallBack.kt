/*
 * Listener with two actions: buy with a pay way and count, and check a package.
 */
package com.bridezo.cloud_phone.common.base

interface MultiGroupBuyCallBack {
    /**
     * 购买多租户
     */
    fun buy(payWay: Int, buyCount: Int)

    /**
     * 检测套餐信息
     */
    fun checkPackage()
}
