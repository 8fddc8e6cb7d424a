/*
 * Enumerates twelve instance menu options, each pairing a constant with its Chinese label held in
 * value.
 */
package com.bridezo.cloud_phone.mine.mvp

/**
 * 实例菜单选项
 *
 */
enum class MenuEnum(val value: String) {
    FULLSCREEN("全屏"),
    QUICK_SWITCH("快捷切换"),
    CLIPBOARD("剪切板"),
    SHAKE("摇一摇"),
    SCREEN_SHOOT("截屏"),
    CUSTOMER_SERVICE("客服"),
    UPLOAD("上传"),
    RENEW("续费"),
    RESTART("重启"),
    AUTO_ROTATE("自动旋转"),
    PREV("上一台"),
    NEXT("下一台");
}
