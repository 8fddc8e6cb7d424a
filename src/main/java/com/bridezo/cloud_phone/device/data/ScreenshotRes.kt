/*
 * Data holder for one task result; only instanceCode is non-null, and isEquipmentExpiration
 * defaults to false.
 */
package com.bridezo.cloud_phone.device.data

data class ScreenshotRes (
    var taskId: Long?,
    var instanceCode: String,
    var url: String?,
    var isEquipmentExpiration: Boolean? = false

)
