/*
 * Identifies a red packet by a Long id plus an integer redEnvelopeType code.
 */
package com.bridezo.cloud_phone.mine.mvp

data class RedPacket(
    var id: Long,
    var redEnvelopeType: Int
)
