/*
 * Handles a storage permission check before a screenshot is saved: a -1 result closes the loading
 * dialog, shows a centred toast and resets canScreenShoot on the UI thread, while any other result
 * passes downUrl on to the activity's storage permission request. The three other callbacks do
 * nothing.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.graphics.Color
import android.view.Gravity
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.blankj.utilcode.util.ToastUtils

/**
 * 存储权限校验回调
 * 校验结果为 -1 时提示截图保存失败，否则申请存储权限
 */
class CheckStoragePermissionsCallback(
    private val activity: CloudPhoneControlActivity,
    private val downUrl: String
) : GroupCallback {
    override fun callback() {}
    override fun callback(i: Int) {}
    override fun checkCallback(check: Int) {
        if (check == -1) {
            activity.runOnUiThread {
                if (activity.loadDialog != null) {
                    activity.loadDialog!!.dismissDialog()
                }
                activity.loadDialog = null
                ToastUtils.make().setGravity(Gravity.CENTER, 0, 100).setBgResource(R.drawable.bg_toast).setTextColor(Color.WHITE).show("截图保存失败")
                activity.canScreenShoot = true
            }
        } else {
            // downUrl is handed on unchanged for the later download.
            activity.requestStoragePermissions(downUrl)
        }
    }
    override fun callback(z: Boolean) {}
}
