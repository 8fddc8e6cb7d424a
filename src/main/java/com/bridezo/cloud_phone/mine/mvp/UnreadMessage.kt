package com.bridezo.cloud_phone.mine.mvp

/**
 * @Description : 未读消息
 */
data class UnreadMessage(
    var count: Int,
    var switch: Boolean = false,
    var invite: Boolean = true
)
