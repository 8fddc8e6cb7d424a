package com.bridezo.cloud_phone.mine

/**
 * 未读消息
 * @property count 未读消息数量
 * @property switch 消息开关
 * @property invite 邀请状态
 */
data class UnreadMessage(
    var count: Int,
    var switch: Boolean = false,
    var invite: Boolean = true
)
