/*
 * Identifies a red packet by its Long id and integer type.
 */
package com.bridezo.cloud_phone.mine

data class RedPacket(
    var id: Long,
    var redEnvelopeType: Int
)
