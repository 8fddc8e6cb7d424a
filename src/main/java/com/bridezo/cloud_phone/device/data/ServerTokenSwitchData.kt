/*
 * Bundles one cloud instance's token, session and control-endpoint fields with a list position and
 * an optional image view in one mutable record.
 */
package com.bridezo.cloud_phone.device.data

import com.qmuiteam.qmui.widget.QMUIRadiusImageView

/**
 * Only startTime, endTime and instanceCode have no defaults, so callers must pass them.
 */
data class ServerTokenSwitchData(
    var serverToken: String? = null,
    var startTime: String,
    var endTime: String?,
    var instanceCode: String,
    var token: String? = null,
    var sessionId: String? = null,
    var controlIp: String? = null,
    var controlPort: String? = null,
    var traceServer: String? = null,
    var createAt: String? = null,
    var hsServerTokenVo: VeServerToken? = null,
    var position: Int = 0,
    var view: QMUIRadiusImageView? = null,
)
