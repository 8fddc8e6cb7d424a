/*
 * Listens for the result of saving a screenshot: both outcomes switch to the UI thread, close and
 * clear the loading dialog, show a result message and set canScreenShoot back to true.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.DownloadListener
import java.io.File

/**
 * 截图下载回调：在主线程关闭加载框并提示保存结果
 */
class CheckPermissionsDownloadListener(private val activity: CloudPhoneControlActivity) : DownloadListener {
    override fun onDownFailed() {
        activity.runOnUiThread {
            if (activity.loadDialog != null) {
                activity.loadDialog!!.dismissDialog()
            }
            activity.loadDialog = null
            activity.showMessage("截图保存失败，请稍后再试！")
            // This is reset on failure as well as on success, so both paths leave the flag true.
            activity.canScreenShoot = true
        }
    }

    override fun onDownSuccess(file: File) {
        activity.runOnUiThread {
            if (activity.loadDialog != null) {
                activity.loadDialog!!.dismissDialog()
            }
            activity.loadDialog = null
            activity.showMessage("截图已保存至相册中")
            activity.canScreenShoot = true
        }
    }
}
