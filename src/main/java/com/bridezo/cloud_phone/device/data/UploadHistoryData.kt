/*
 * Holds one upload history record: ids, instance code, task id, file and icon details, a status
 * code with optional message, and string timestamps.
 */
package com.bridezo.cloud_phone.device.data

/**
 * fileName, iconUrl, status and msg have no defaults, so every construction must pass them; all
 * three Boolean flags start false.
 */
data class UploadHistoryData(
    var id: Int = 0,
    var userId: Int = 0,
    var instanceCode: String = "",
    var taskId: String = "0",
    var fileUrl: String? = "",
    var fileName: String,
    var iconUrl: String,
    var uuid: String? = "",
    var status: Int,
    var msg: String?,
    var createTime: String? = "",
    var updateTime: String? = "",
    var isNew: Boolean = false,
    var isCheck: Boolean = false,
    var isInit: Boolean = false,
    var packageName: String? = ""
)
