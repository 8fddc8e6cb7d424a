/*
 * Pairs a VIP code with a selection flag, which defaults to false.
 */
package com.bridezo.cloud_phone.device.data

data class UpgradePackage (
    var vipCode : String,
    var isCheck : Boolean = false
)
