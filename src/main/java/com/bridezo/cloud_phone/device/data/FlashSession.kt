/*
 * Mutable record of one session's counts, status codes and seconds; isCurrent and isCheck both
 * default to false.
 */
package com.bridezo.cloud_phone.device.data

data class FlashSession(
    var id: Int,
    var sessionName: String,
    var totalCount: Int,
    var remainingCount: Int,
    var status: Int,
    var stockStatus: Int,
    var seconds: Long,
    var isCurrent: Boolean = false,
    var isCheck: Boolean = false
)
