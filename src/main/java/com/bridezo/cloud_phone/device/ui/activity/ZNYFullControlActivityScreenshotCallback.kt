package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.DownScreenShootCallback

import java.io.File

class ZNYFullControlActivityScreenshotCallback(private val activity: ZNYFullControlActivity) : DownScreenShootCallback {
    override fun onDownSuccess(file: File) {
        // Success switches to the UI thread before touching the dialog and toast. The failure path
        // below does the same.
        activity.runOnUiThread {
            activity.loadDialog?.dismissDialog()
            activity.loadDialog = null
            activity.showMessage("截图已保存至相册中")
            // Both paths re-enable canScreenShoot so the user can take another screenshot.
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
