/*
 * Listens for the screenshot download once storage access is granted: both outcomes run on the UI
 * thread, dismiss and clear the loading dialog, show a centred toast with the bg_toast background
 * and white text, and set canScreenShoot back to true.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.graphics.Color
import android.view.Gravity
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.DownloadListener
import com.blankj.utilcode.util.ToastUtils
import java.io.File

/**
 * 获取存储权限后的截图下载回调
 */
class StorageDownloadListener(private val activity: CloudPhoneControlActivity) : DownloadListener {
    override fun onDownFailed() {
        activity.runOnUiThread {
            if (activity.loadDialog != null) {
                activity.loadDialog!!.dismissDialog()
            }
            activity.loadDialog = null
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 100).setBgResource(R.drawable.bg_toast).setTextColor(Color.WHITE).show("截图保存失败，请稍后再试！")
            // Failure also restores canScreenShoot, so neither outcome leaves it false.
            activity.canScreenShoot = true
        }
    }

    override fun onDownSuccess(file: File) {
        activity.runOnUiThread {
            if (activity.loadDialog != null) {
                activity.loadDialog!!.dismissDialog()
            }
            activity.loadDialog = null
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 100).setBgResource(R.drawable.bg_toast).setTextColor(Color.WHITE).show("截图已保存至相册中")
            activity.canScreenShoot = true
        }
    }

}
