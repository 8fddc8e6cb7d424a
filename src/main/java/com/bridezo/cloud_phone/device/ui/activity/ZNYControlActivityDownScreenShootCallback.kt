/*
 * Handles both results of a screenshot download for the activity: on the UI thread it dismisses
 * and clears the loading dialog, shows a result message and allows screenshots again.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.DownScreenShootCallback
import java.io.File

class ZNYControlActivityDownScreenShootCallback(private val activity: ZNYControlActivity) :
    DownScreenShootCallback {

    override fun onDownSuccess(file: File) {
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
            // This is reset on failure as well, so later screenshots stay possible.
            activity.canScreenShoot = true
        }
    }
}
