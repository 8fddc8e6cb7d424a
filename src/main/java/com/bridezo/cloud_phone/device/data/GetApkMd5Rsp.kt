package com.bridezo.cloud_phone.device.data

/**
 * Where a file with the asked MD5 already is: fileUrl in the Aliyun store, hwFileUrl in the
 * Huawei store; null when it is not there.
 */
data class GetApkMd5Rsp(
    var fileMd5: String? = null,
    var fileUrl: String? = null,
    var hwFileUrl: String? = null
)
