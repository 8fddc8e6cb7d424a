package com.bridezo.cloud_phone.mine

/**
 * 实例转移请求体（Data Body）
 * @property phoneNumber 手机号
 * @property transferType 转移类型
 * @property userInstanceIds 要转移的用户实例 ID 列表
 * @property password 账户密码（可为空）
 * @property code 短信验证码（可为空）
 */
data class TransferBody(
    var phoneNumber: String,
    var transferType: Int,
    var userInstanceIds: ArrayList<Int>,
    var password: String? = null,
    var code: String? = null
)
