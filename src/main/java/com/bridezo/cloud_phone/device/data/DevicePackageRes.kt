/*
 * Carries a VIP tier's names, description and device version fields, plus an optional package
 * list, and is Java Serializable.
 */
package com.bridezo.cloud_phone.device.data

import java.io.Serializable
import java.util.ArrayList

data class DevicePackageRes(
    var id: Int,
    var vipCode: String,
    var vipName: String,
    var vipDescription: String,
    var deviceVersion: String,
    var deviceVersionCode: String,
    var deviceVersionName: String,
    var groupRenewActivityTime: Long? = 0,
    var packageList: ArrayList<DevicePackage>?
) : Serializable
