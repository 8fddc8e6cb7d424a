/*
 * Pairs a brand name with a mutable check flag that starts as false.
 */
package com.bridezo.cloud_phone.device.data

data class PhoneBrand(
    val brand: String,
    var check: Boolean = false
)
