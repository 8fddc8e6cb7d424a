/*
 * Records a failed upload's list position, its UploadingApkData, and a retry flag.
 */
package com.bridezo.cloud_phone.device.data

data class UploadFailed (
    var position : Int,
    var apkInfo : UploadingApkData ,
    var isRetry : Boolean
)
