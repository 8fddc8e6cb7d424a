/*
 * Holds a list of instance IDs and one new name applied to every listed instance.
 */
package com.bridezo.cloud_phone.device.data

data class UpdateMultiDeviceNameBody(
    var instanceIds: ArrayList<Long>,
    var newName: String
)
