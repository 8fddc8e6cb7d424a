/*
 * Records one free play queue entry with counts, timing, status and instance identifiers, and is
 * Java Serializable.
 */
package com.bridezo.cloud_phone.device.data

import java.io.Serializable

/**
 * Only instanceId can be reassigned; the nullable strings default to null.
 */
data class FreePlayQueue(
    val count: Int,
    val endTime: String? = null,
    val instanceCode: String? = null,
    val minute: Int? = 0,
    val serverToken: String? = null,
    val startTime: String? = null,
    val status: Int,
    val uuid: String,
    val playCount: Int,
    val second: Long,
    var instanceId: String
) : Serializable
