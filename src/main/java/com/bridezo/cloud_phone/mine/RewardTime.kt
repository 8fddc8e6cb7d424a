package com.bridezo.cloud_phone.mine

/**
 * 激励时间信息
 * @property totalTime 总时长
 * @property availableTime 可用时长
 * @property totalTimeText 总时长文本
 * @property availableTimeText 可用时长文本
 * @property totalHours 总时长（小时）
 * @property availableHours 可用时长（小时）
 */
data class RewardTime(
    var totalTime: Long,
    var availableTime: Long,
    var totalTimeText: String,
    var availableTimeText: String,
    var totalHours: Int,
    var availableHours: Int
)
