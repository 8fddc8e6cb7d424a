/*
 * Wraps a list of PackageList entries under a single data field.
 */
package com.bridezo.cloud_phone.device.data

data class NPEPackageData(
    val data: ArrayList<PackageList>
)
