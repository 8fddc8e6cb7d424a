/*
 * Holds read-only promotion account figures; every property is nullable with a default, so an
 * instance can be built with no arguments.
 */
package com.bridezo.cloud_phone.mine

data class CPSUserInfo(
    val id: Long? = 0L,
    val userId: Long? = 0L,
    // 本月收益
    val thisMonthIncome: Double? = 0.0,
    // 上月收益
    val lastMonthIncome: Double? = 0.0,
    // 注册数
    val registerNumber: Int? = 0,
    // 可提现金额
    val canWithdrawalAmount: Double? = 0.0,
    // 累计收益
    val accumulateIncome: Double? = 0.0,
    // 累计充值金额
    val accumulateRechargeAmount: Double? = 0.0,
    // 推广等级
    val promotionLevel: String? = ""
)
