/*
 * Gives each of fifteen menu constants a fixed Chinese label, read through value.
 */
package com.bridezo.cloud_phone.mine

enum class MenuEnum(val value: String) {
    /**
     * VOLUME has its own label, separate from VOLUME_UP and VOLUME_DOWN.
     */
    FULLSCREEN("全屏"), QUICK_SWITCH("快捷切换"), VOLUME("音量"), CLIPBOARD("剪切板"), SHAKE("摇一摇"), SCREEN_SHOOT("截屏"), CUSTOMER_SERVICE(
        "客服"
    ),
    UPLOAD("上传"), RENEW("续费"), RESTART("重启"), AUTO_ROTATE("自动旋转"), PREV("上一台"), NEXT("下一台"), VOLUME_UP(
        "音量加"
    ),
    VOLUME_DOWN("音量减")
}
