/*
 * Pairs a CloudPhone with an integer position, both required and mutable.
 */
package com.bridezo.cloud_phone.device.data

data class CheckReplaceResult(
    var cloudPhone: CloudPhone,
    var position: Int
)
