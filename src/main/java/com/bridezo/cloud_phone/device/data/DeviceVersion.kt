/*
 * Mutable device version entry; sort defaults to 0 and isCheck to false.
 */
package com.bridezo.cloud_phone.device.data

class DeviceVersion(
    var versionCode: String,
    var versionName: String, var sort: Int = 0, var isCheck: Boolean = false
)
