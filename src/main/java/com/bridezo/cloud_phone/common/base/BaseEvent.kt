package com.bridezo.cloud_phone.common.base

/**
 * 事件总线上传递的通用事件
 */
data class BaseEvent(
    val eventType: String = "",
    val eventData: Any? = null
)
