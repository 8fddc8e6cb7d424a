/*
 * Pairs a nullable sum, defaulting to 0.0, with a nullable RedEnvelopeRecord list.
 */
package com.bridezo.cloud_phone.mine

import java.util.ArrayList

data class RedEnvelopeRecordData(
    var redEnvelopeSum: Double? = 0.0,
    var appUserGroupBuyingRedEnvelopeRespList: ArrayList<RedEnvelopeRecord>?
)
