/*
 * Handles a permission check result: only checkCallback acts, closing the loading dialog when the
 * result is -1 and otherwise asking the activity to request the stored permission.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.GroupCallback

/**
 * 录音权限校验回调
 * 校验结果为 -1 时关闭加载框，否则申请对应权限
 */
class CheckAudioPermissionsCallback(
    private val activity: CloudPhoneControlActivity,
    private val permission: String
) : GroupCallback {
    override fun callback() {}
    override fun callback(i: Int) {}
    override fun checkCallback(check: Int) {
        if (check == -1) {
            activity.runOnUiThread {
                if (activity.loadDialog != null) {
                    activity.loadDialog!!.dismissDialog()
                }
                // The field is cleared even when it was already null, so later handlers find no
                // dialog to dismiss.
                activity.loadDialog = null
            }
        } else {
            activity.requestPermissions(permission)
        }
    }
    override fun callback(z: Boolean) {}
}
