/*
 * Pairs a supplier, its alias and sort value with DevicePackageRes versions.
 */
package com.bridezo.cloud_phone.device.data

data class NewDevicePackageRes(
    var supplier: String,
    var alias:String,
    var channelSort: Int,
    var productVersionVos: ArrayList<DevicePackageRes>,
)
