/*
 * Pairs a required Long id with an Int time, and both stay mutable.
 */
package com.bridezo.cloud_phone.mine

data class ExchangeRewardsBody(
    var id: Long,
    var time: Int,
)
