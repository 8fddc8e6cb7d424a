/*
 * Mutable data holder for a server token record: startTime, endTime and instanceCode have no
 * defaults, so callers must pass them, while every other field defaults to null or zero.
 */
package com.bridezo.cloud_phone.device.data

data class ServerTokenData (
    var serverToken: String? = null,/**
     * 开始时间
     */
    var startTime:String,
    /**
     * 结束时间
     */
    var endTime: String?,
    var instanceCode: String,

    /**
     * token
     */
    var token: String? = null,

    /**
     * sessionId
     */
    var sessionId: String? = null,

    var controlIp: String? = null,
    var controlPort: String? = null,
    var traceServer: String? = null,
    var createAt: String? = null,
    var hsServerTokenVo: VeServerToken? = null,
    var position: Int =0,
    var channel: String? = null,


)
