package com.bridezo.cloud_phone.device.data

/**
 * Default expireTime is 1000*60*60*24 = 86,400,000 ms, one day; the product fits in Int before
 * becoming Long.
 */
data class ScreenshotBody(
    /**
     * 截图设备列表
     */
    var instanceCodes: ArrayList<String>,
    /**
     * 截图预览压缩质量(1-100，数字越大越清晰)
     */
    var pictureQuality: Int,
    var fullQuality: Int,
    /**
     * 截图类型(固定配 2)
     */
    var quality: Int = 2,
    /**
     * 是否同步截屏
     */
    var isBdSync: Boolean = true,
    /**
     * 截图长边大小限制
     */
    var scale: Int = 576,
    /**
     * 截图类型 HTTP 全屏，SOCKET 缩率图，AUTO 自动切换两种模式
     */
    var screenshotType: String = "AUTO",
    /**
     * 截图间隔时间，单位 毫秒
     */
    var intervalTime: Int = 200,
    /**
     * 截屏任务过期时间，单位 毫秒
     */
    var expireTime: Long = 1000 * 60 * 60 * 24
)
