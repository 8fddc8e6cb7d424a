/*
 * Pairs a BackupServerEnum choice with an isCheck flag, false by default.
 */
package com.bridezo.cloud_phone.device.data

data class BackupServer(
    var serverInfo: BackupServerEnum,
    var isCheck: Boolean = false
)
