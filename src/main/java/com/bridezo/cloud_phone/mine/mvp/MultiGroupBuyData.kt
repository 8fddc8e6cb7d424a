package com.bridezo.cloud_phone.mine.mvp

//多人拼团数据
data class MultiGroupBuyData(
    var id: Long,
    var isEnd: Int,
    var countdown: Long,
    var cumulativePurchaseQuantity: Int,
    var currentPrice: Int,
    var intelligentCurrentPrice: Int,
    var remainingQuantity: Int,
    var respellQuantity: Int,
    var fullReductionAmount: Int,
    var soldPercentage: Double
)
