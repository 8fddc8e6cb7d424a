/*
 * Holds productId, podId, ak, sk, token and an optional uuid that defaults to null; Serializable,
 * so Java serialization can carry it whole.
 */
package com.bridezo.cloud_phone.device.data

import java.io.Serializable

data class VeServerToken(
        var productId: String,
        var podId: String,
        var ak: String,
        var sk: String,
        var token: String,
        var uuid: String? = null
) : Serializable
