/*
 * Finishes a screenshot download for the full-screen activity, whether it succeeded or failed. In
 * both cases it closes and clears the activity's loading dialog, shows a message and sets
 * canScreenShoot back to true so another capture can start.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.DownScreenShootCallback
import java.io.File

class HWCloudPhoneFullScreenShootCallBack(private val activity: HWCloudPhoneFullActivity) : DownScreenShootCallback {

    override fun onDownSuccess(file: File) {
        // The download may report on a worker thread, so the view work runs on the main thread.
        activity.runOnUiThread {
            activity.loadDialog?.dismissDialog()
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
            activity.canScreenShoot = true
        }
    }
}
