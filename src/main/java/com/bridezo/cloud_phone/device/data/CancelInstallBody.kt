package com.bridezo.cloud_phone.device.data

/**
 * Cancels an upload that is still installing on the cloud phone.
 */
data class CancelInstallBody(
    var instanceCode: String,
    var status: Int
)
