/*
 * Carries three mutable string fields, vipCode, deviceVersionCode and channelCode, and has no
 * other members.
 */
package com.bridezo.cloud_phone.mine.mvp

data class RenewInstanceBody(
    var vipCode: String,
    var deviceVersionCode: String,
    var channelCode: String
) {
}
