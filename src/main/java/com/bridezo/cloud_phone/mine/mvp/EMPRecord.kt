/*
 * Holds one authorization record's instance, phone and time values.
 */
package com.bridezo.cloud_phone.mine.mvp

/**
 * Every field defaults to null, so any of them may be absent.
 */
data class EMPRecord(
    val authorizeStatus: String? = null,
    val authorizeWay: String? = null,
    val authorizeWayStatus: Int? = null,
    val endTime: String? = null,
    val instanceName: String? = null,
    val instanceCode: String? = null,
    val phoneNumber: String? = null,
    val startTime: String? = null
)
