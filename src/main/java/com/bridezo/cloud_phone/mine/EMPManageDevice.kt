/*
 * Holds one device instance's id, name, codes, version and remaining time, the last kept as text.
 */
package com.bridezo.cloud_phone.mine

data class EMPManageDevice(
    var id: Int,
    var instanceName: String,
    var instanceCode: String,
    var vipCode: String,
    var deviceVersionCode: String,
    var timeRemaining: String
)
