package com.bridezo.cloud_phone.common.base

/**
 * Extends CloudPhoneOperateCallBack, so operate and qualityChange are both required. The other
 * methods default to empty.
 */
interface CloudPhoneControlCallBack : CloudPhoneOperateCallBack, DisplaySettingsListener {
    /**
     * 画质改变监听
     * @param quality
     */
    override fun qualityChange(quality: Int)

    /**
     * 旋转方向变化
     * @param rotate true，横屏，false，竖屏
     */
    override fun onRotateChange(rotate: Boolean) {}

    /**
     * 备用服务器变化
     */
    override fun onBackupServerChange() {}
}
