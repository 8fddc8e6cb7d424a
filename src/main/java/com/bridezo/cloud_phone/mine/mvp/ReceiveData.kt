/*
 * Holds a league member's mobile number and their estimated cashback amount as a Double.
 */
package com.bridezo.cloud_phone.mine.mvp

data class ReceiveData(
    var leagueMemberMobile: String,
    var estimateCashbackAmount: Double,
)
