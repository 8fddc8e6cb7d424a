/*
 * Holds a total and an available amount, each in three forms: a raw Long, a display text and whole
 * hours as an Int.
 */
package com.bridezo.cloud_phone.mine.mvp

data class RewardTime(
    var totalTime: Long,
    var availableTime: Long,
    var totalTimeText: String,
    var availableTimeText: String,
    var totalHours: Int,
    var availableHours: Int,
)
