/*
 * Describes one card keyed by vipCode. Only isCheck can change after construction, and because it
 * sits in the constructor, flipping it also changes equals and hashCode.
 */
package com.bridezo.cloud_phone.device.data

data class PackageCardData(
    val vipCode: String,
    val name: String,
    val introduce: String = "",
    var isCheck: Boolean = false
)
