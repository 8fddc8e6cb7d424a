package com.bridezo.cloud_phone.device.data

/**
 * Asks for the packages of a VIP level; renewIds are the devices being renewed (empty for a new
 * purchase).
 */
data class DevicePackageBody(
    var vipCode: String?,
    var renewIds: ArrayList<Long>? = null,
    var isGroupRenew: Boolean? = null,
    var channelCode: String? = null
)
