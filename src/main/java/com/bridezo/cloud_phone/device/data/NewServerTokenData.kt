package com.bridezo.cloud_phone.device.data

/**
 * 新版通知序列号实体
 */
data class NewServerTokenData(
    var instanceCode: String,
    var serverToken: String? = null
)
