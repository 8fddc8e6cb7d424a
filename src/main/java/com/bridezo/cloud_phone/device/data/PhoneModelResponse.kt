/*
 * Groups a mutable list of PhoneModel entries with one Long instance id.
 */
package com.bridezo.cloud_phone.device.data

data class PhoneModelResponse(
    var modelList: ArrayList<PhoneModel>,
    var instanceId: Long
)
