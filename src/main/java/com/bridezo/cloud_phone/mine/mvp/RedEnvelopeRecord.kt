/*
 * Describes one red envelope entry with an integer type code, a Double price and an update time
 * kept as a String.
 */
package com.bridezo.cloud_phone.mine.mvp

data class RedEnvelopeRecord(
    var redEnvelopeType: Int,
    var redEnvelopePrice: Double,
    var updateTime: String
)
