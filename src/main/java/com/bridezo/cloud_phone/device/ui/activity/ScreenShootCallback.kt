/*
 * Reports the screenshot save result on the activity's UI thread. Either way it closes and clears
 * the loading dialog, shows a message and allows screenshots again.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.DownScreenShootCallback

import java.io.File

/**
 * 截图保存结果的操作
 */
internal class ScreenShootCallback constructor(private val activity: HWCloudPhoneActivity) : DownScreenShootCallback {
    override fun onDownSuccess(file: File) {
        activity.runOnUiThread {
            activity.loadDialog?.dismissDialog()
            activity.loadDialog = null
            activity.showMessage("截图已保存至相册中")
            // Reset on both success and failure, so a further screenshot can always be taken.
            activity.canScreenShoot = true
        }
    }

    override fun onDownFailed() {
        activity.runOnUiThread {
            activity.loadDialog?.dismissDialog()
            activity.loadDialog = null
            activity.showMessage("截图保存失败，请稍后再试！")
            activity.canScreenShoot = true
        }
    }

}
