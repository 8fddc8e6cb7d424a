/*
 * Holds one group-buy entry's mutable state: the countdown, purchase and remaining quantities,
 * prices and sold percentage.
 */
package com.bridezo.cloud_phone.mine

data class MultiGroupBuyData(
    var id: Long,
    var isEnd: Int,
    var countdown: Long, // 剩余时间
    var cumulativePurchaseQuantity: Int, // 累计购买数量
    var currentPrice: Int,// 当前价格
    var intelligentCurrentPrice: Int,
    var remainingQuantity: Int, // 剩余数量
    var respellQuantity: Int, // 再拼数量
    var fullReductionAmount: Int,
    var soldPercentage: Double // 已出售百分比
)
