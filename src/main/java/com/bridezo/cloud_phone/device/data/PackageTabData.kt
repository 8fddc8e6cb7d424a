/*
 * Describes one tab by name and vipCode, with a mutable isCheck flag that also takes part in
 * equals and hashCode.
 */
package com.bridezo.cloud_phone.device.data

data class PackageTabData(
    val name:String,
    val vipCode:String,
    var isCheck: Boolean = false
)
