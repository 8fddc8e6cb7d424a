/*
 * Mutable holder for one reminder entry, with nullable text, image and link fields.
 */
package com.bridezo.cloud_phone.common

/**
 * Only the last three parameters have defaults, so callers may omit them.
 */
data class ReminderData(
    var id: Int,
    var title: String?,
    var content: String?,
    var imageUrl: String?,
    var url: String?,
    var show: Boolean,
    var activityType: Int,
    var vipCode: String? = null, // 专属活动码
    var customPackages: String? = null, // 专属套餐
    var lowVersion: Boolean = false // 是否为低版本
)
