/*
 * Carries a Long id and an instanceName, both required and mutable.
 */
package com.bridezo.cloud_phone.device.data

data class UpdateDeviceNameBody(var id: Long,var instanceName: String)
