/*
 * Ends a screenshot download for VePhoneControlActivity. On success and on failure alike, it
 * closes the loading dialog, sets it to null, shows a message and sets canScreenShoot back to
 * true, so another screenshot can start.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.DownScreenShootCallback
import java.io.File

class VePhoneControlScreenShootCallBack(private val activity: VePhoneControlActivity) : DownScreenShootCallback {

    override fun onDownSuccess(file: File) {
        // runOnUiThread moves the dialog and message work onto the main thread, because this
        // callback may arrive on another thread.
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
