/*
 * Holds one nullable cashable amount, which defaults to 0.0 when omitted.
 */
package com.bridezo.cloud_phone.mine

data class ChannelCashAble(
    var cashableAccount : Double? =0.0
)
