package com.bridezo.cloud_phone.mine.mvp

/**
 * 邀请注册数据
 */
data class InviteRegisterUser(
    val beInvitedPhone: String,
    // 手机号
    val createTime: String,
    // 注册时间
    val payAmount: Double? = 0.0
    // 消费金额
)
