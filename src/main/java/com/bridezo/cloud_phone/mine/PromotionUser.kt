/*
 * Holds a promotion user's money totals, level and profile; only isOpen is mutable, defaulting to
 * true when omitted.
 */
package com.bridezo.cloud_phone.mine

data class PromotionUser(
    val accumulatedCommission: Double,
    val accumulatedPromotion: Double,
    val avatar: String,
    val cashAbleMoney: Double,
    val id: Long,
    val nickName: String,
    val promotionLevel: Int,
    val settlementMoney: Double,
    var isOpen: Boolean = true,
)
