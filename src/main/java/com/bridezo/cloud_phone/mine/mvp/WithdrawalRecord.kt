package com.bridezo.cloud_phone.mine.mvp

/**
 * @Description : 提现记录
 */
data class WithdrawalRecord(
    var cashAmount: Double,
    var withdrawalTime: String,
    var withdrawalStatus: Int
)
