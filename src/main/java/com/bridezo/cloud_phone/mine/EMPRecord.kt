/*
 * Immutable authorization record in which every field defaults to null, so any field may be
 * omitted when one is built.
 */
package com.bridezo.cloud_phone.mine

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
