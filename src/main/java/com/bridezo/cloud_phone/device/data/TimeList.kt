/*
 * Groups a buy time value, its text description and its PackageList entries.
 */
package com.bridezo.cloud_phone.device.data

data class TimeList(
    val buyTime: Long,
    val buyTimeDescription: String,
    val packageList: List<PackageList>
)
