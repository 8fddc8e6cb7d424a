/*
 * Bundles nullable lists of red packets and groups in one data holder.
 */
package com.bridezo.cloud_phone.mine

import java.util.ArrayList

data class NewGroupBuyData(
    var redEnvelope: ArrayList<RedPacket>?,
    var groupBuying: ArrayList<NewGroup>?
)
