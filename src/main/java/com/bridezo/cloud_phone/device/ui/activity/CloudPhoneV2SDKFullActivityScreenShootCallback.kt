/*
 * Completes a screenshot download for the full-screen activity: both outcomes hop to the UI
 * thread, dismiss and null loadDialog, show a message, then set canScreenShoot to true.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.DownScreenShootCallback

import java.io.File

/**
 *  截屏回调
 */
class CloudPhoneV2SDKFullActivityScreenShootCallback(private val activity: CloudPhoneV2SDKFullActivity) :
    DownScreenShootCallback {

    override fun onDownSuccess(file: File) {
        // runOnUiThread lets the download callback arrive on any thread before dialog and message
        // updates.
        activity.runOnUiThread {
            activity.loadDialog?.dismissDialog()
            // Nulling the field after dismissal leaves the activity without a stale dialog
            // reference.
            activity.loadDialog = null
            activity.showMessage("截图已保存至相册中")
            activity.canScreenShoot = true
        }
    }

    override fun onDownFailed() {
        activity.runOnUiThread {
            activity.loadDialog?.dismissDialog()
            activity.loadDialog = null
            activity.showMessage("截图保存失败，请稍后再试！")
            // canScreenShoot is restored on failure too, so it cannot stay false.
            activity.canScreenShoot = true
        }
    }
}
