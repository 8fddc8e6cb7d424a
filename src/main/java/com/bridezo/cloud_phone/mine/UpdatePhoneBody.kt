package com.bridezo.cloud_phone.mine

/**
 * 更新手机号请求体（Data Body）
 * @property code 验证码
 * @property mobile 新手机号
 * @property ticket 验证票据
 */
data class UpdatePhoneBody(
    var code: String,
    var mobile: String,
    var ticket: String
)
