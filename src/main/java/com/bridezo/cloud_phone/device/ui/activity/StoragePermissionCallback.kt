/*
 * Handles the storage permission result for a screenshot save. When granted, it starts a new
 * thread running MultiArgRunnable with the activity, downUrl, 6 and a StorageDownloadListener,
 * whose callbacks close the dialog. When denied, it closes the dialog, shows a toast and resets
 * canScreenShoot.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.graphics.Color
import android.view.Gravity
import com.bridezo.cloud_phone.common.base.DownloadListener
import com.blankj.utilcode.util.ToastUtils
import app.worker.MultiArgRunnable

/**
 * 存储权限申请回调：通过后下载截图，失败则提示
 */
class StoragePermissionCallback(
    private val activity: CloudPhoneControlActivity,
    private val downUrl: String
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            val downloadListener: DownloadListener = StorageDownloadListener(activity)
            // The download runs on its own thread, and the loading dialog stays open until the
            // listener reports back.
            Thread(MultiArgRunnable(activity, downUrl, 6, downloadListener)).start()
        } else {
            if (activity.loadDialog != null) {
                activity.loadDialog!!.dismissDialog()
            }
            activity.loadDialog = null
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 100).setBgResource(2131165722).setTextColor(Color.WHITE).show("未获取到存储权限，截图保存失败")
            activity.canScreenShoot = true
        }
    }
}
