/*
 * Describes one screenshot per device: instanceCode is the only non-null field, while url and
 * taskStatus must be passed but may be null.
 */
package com.bridezo.cloud_phone.device.data

data class ScreenshotInfo(
    /**
     * 截图id
     */
    var taskId: Long? = 0,
    /**
     * 设备id
     */
    var instanceCode: String,
    /**
     * 截图地址
     */
    var url: String?,
    /**
     * 截图状态
     */
    var taskStatus: String?,
    /**
     * 设置是否过期
     */
    var isEquipmentExpiration:Boolean? =false
)
