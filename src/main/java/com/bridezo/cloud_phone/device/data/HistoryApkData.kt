/*
 * Holds one history entry's fields. All of them are mutable, icon defaults to an empty string, and
 * isNew and isCheck default to false.
 */
package com.bridezo.cloud_phone.device.data

data class HistoryApkData(
    var appName: String,
    var uploadDate: String,
    var phoneName: String?,
    var installStatus: String,
    var icon: String? ="",
    var isNew: Boolean = false,
    var isCheck: Boolean = false
)
