/*
 * Bundles a position, UploadingApkData, upload URL and two flags; only otherFileUrl may be null.
 */
package com.bridezo.cloud_phone.device.data

data class UploadSuccess(
    var position: Int,
    var apkInfo: UploadingApkData,
    var uploadUrl: String,
    var isRetry:Boolean,
    var isHWResponse:Boolean,
    var otherFileUrl:String?
)
