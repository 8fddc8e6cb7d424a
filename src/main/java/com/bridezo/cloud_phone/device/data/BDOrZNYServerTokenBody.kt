/*
 * Request fields for a token call; all five are non-null and mutable.
 */
package com.bridezo.cloud_phone.device.data

data class BDOrZNYServerTokenBody(
    var instanceCode: String,
    var uuid: String,
    var channelCode: String,
    var onlineTime: Long,
    var userId: Long
)
