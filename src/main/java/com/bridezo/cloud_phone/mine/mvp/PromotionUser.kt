/*
 * Carries a user's promotion totals, money balances, level and profile fields.
 */
package com.bridezo.cloud_phone.mine.mvp

/**
 * Only isOpen is mutable and defaults to true; every other field is read-only.
 */
data class PromotionUser(
    val accumulatedCommission: Double,
    val accumulatedPromotion: Double,
    val avatar: String,
    val cashAbleMoney: Double,//剩余现金
    val id: Long,
    val nickName: String,
    val promotionLevel: Int,
    val settlementMoney: Double,//结算金额
    var isOpen: Boolean = true
)
