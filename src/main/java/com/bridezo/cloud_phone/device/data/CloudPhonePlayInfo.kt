package com.bridezo.cloud_phone.device.data

/**
 *
 * 玩手机信息
 */
data class CloudPhonePlayInfo(
    var delayTime: Int,
)
