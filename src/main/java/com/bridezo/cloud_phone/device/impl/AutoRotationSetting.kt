/*
 * Each call reads the saved AUTO_SCREEN_ROTATION preference, false when unset.
 */
package com.bridezo.cloud_phone.device.impl

import com.blankj.utilcode.util.SPUtils

object AutoRotationSetting : () -> Boolean {
    override fun invoke(): Boolean = SPUtils.getInstance().getBoolean("AUTO_SCREEN_ROTATION", false)
}
