/*
 * Pairs a league member's mobile with an estimated cashback amount.
 */
package com.bridezo.cloud_phone.mine

data class ReceiveData(
    var leagueMemberMobile: String,
    var estimateCashbackAmount: Double,
)
