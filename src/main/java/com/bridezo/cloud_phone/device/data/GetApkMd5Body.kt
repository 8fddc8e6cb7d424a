package com.bridezo.cloud_phone.device.data

/**
 * Asks whether a file with this MD5 is already in storage.
 */
data class GetApkMd5Body(
    var md5: String
)
