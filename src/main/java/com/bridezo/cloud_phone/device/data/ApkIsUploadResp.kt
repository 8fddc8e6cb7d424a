/*
 * Bundles an uploading APK with its list position, retry flag and md5 response.
 */
package com.bridezo.cloud_phone.device.data

data class ApkIsUploadResp(
    var position: Int,
    var apkInfo: UploadingApkData,
    var isRetry: Boolean,
    var response: GetApkMd5Rsp,
)
