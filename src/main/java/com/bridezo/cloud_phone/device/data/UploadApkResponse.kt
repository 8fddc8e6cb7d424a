/*
 * Pairs one instance code with a UUID string; neither field is nullable.
 */
package com.bridezo.cloud_phone.device.data

data class UploadApkResponse(
    var instanceCode: String,  // 实例代码
    var uuid: String  // 上传返回的UUID
)
