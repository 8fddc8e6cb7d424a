package com.bridezo.cloud_phone.mine

/**
 * 续期实例请求体（Data Body）
 * @property vipCode VIP 套餐代码
 * @property deviceVersionCode 设备版本代码
 * @property channelCode 渠道代码
 */
data class RenewInstanceBody(
    var vipCode: String,
    var deviceVersionCode: String,
    var channelCode: String
)
