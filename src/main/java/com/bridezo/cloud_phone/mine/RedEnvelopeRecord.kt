/*
 * Describes one red envelope entry by its type, price and update time string.
 */
package com.bridezo.cloud_phone.mine

data class RedEnvelopeRecord(
    var redEnvelopeType: Int,
    var redEnvelopePrice: Double,
    var updateTime: String
)
