package com.bridezo.cloud_phone.device.data

/**
 * 本地截图记录。
 *
 * 存储 single 与 multi 两类截图的时间与 URL，以及关联的实例代码（instanceCode）。
 */
data class LocalScreenshot(
    var id: Int = 0,                    // 记录 ID
    var instanceCode: String,           // 实例代码
    var timestampSingle: Long? = null,  // single 截图时间戳
    var urlSingle: String? = null,      // single 截图的 URL
    var timestampMulti: Long? = null,   // multi 截图时间戳
    var urlMulti: String? = null        // multi 截图的 URL
)
