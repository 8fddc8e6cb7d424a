/*
 * Pairs a nullable sum, which defaults to 0.0, with a nullable list of RedEnvelopeRecord entries,
 * so callers must handle null for either field.
 */
package com.bridezo.cloud_phone.mine.mvp

import java.util.ArrayList

data class RedEnvelopeRecordData(
    var redEnvelopeSum: Double? = 0.0,
    var appUserGroupBuyingRedEnvelopeRespList: ArrayList<RedEnvelopeRecord>?
)
