package com.bridezo.cloud_phone.mine.mvp

/**
 * 邀请记录
 */
data class InviteRecord(
    val buyingPrice: Double? = null,
    // 支付金额
    val commissionEarned: Double = 0.0,
    // 佣金
    val packageName: String? = null,
    val phoneNumber: String? = null
)
