/*
 * Serializable pair of required strings, accessInfo and token, with no defaults.
 */
package com.bridezo.cloud_phone.device.data

import java.io.Serializable

data class TencentToken(
    var accessInfo: String,
    var token: String
) : Serializable
