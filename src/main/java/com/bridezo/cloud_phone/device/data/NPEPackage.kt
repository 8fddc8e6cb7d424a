/*
 * Groups a game's title and numeric type with its PackageList entries.
 */
package com.bridezo.cloud_phone.device.data

data class NPEPackage(
    val gameTitle: String,
    val gameType: Int,
    val packageList: ArrayList<PackageList>
)
