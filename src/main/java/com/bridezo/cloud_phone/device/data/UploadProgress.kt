/*
 * Holds an integer position and progress value together with the UploadingApkData they refer to.
 */
package com.bridezo.cloud_phone.device.data

data class UploadProgress(
    var position: Int,
    var progress:Int,
    var apkInfo: UploadingApkData)
