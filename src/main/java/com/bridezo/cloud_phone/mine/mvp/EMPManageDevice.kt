/*
 * Holds one device record as mutable fields, with timeRemaining kept as text rather than a number.
 */
package com.bridezo.cloud_phone.mine.mvp

data class EMPManageDevice(
    var id: Int,
    var instanceName: String,
    var instanceCode: String,
    var vipCode: String,
    var deviceVersionCode: String,
    var timeRemaining: String
)
