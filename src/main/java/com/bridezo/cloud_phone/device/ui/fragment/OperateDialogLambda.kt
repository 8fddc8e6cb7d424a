/*
 * Receives the result of creating a desktop shortcut. On success it may show a confirmation. On
 * failure it opens a CommonTipDialog, and that dialog's confirm flows through
 * OperateDialogPermissionCallback to the permission settings.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.os.Build
import com.bridezo.cloud_phone.common.widget.CommonTipDialog

internal class OperateDialogLambda(fragment: CloudPhoneFragment) : (Boolean) -> Unit {
    private val fragment = fragment
    override fun invoke(success: Boolean) {
        if (success) {
            // The success message is skipped when Build.MANUFACTURER contains Huawei or Honor,
            // ignoring case. On those devices a successful result shows nothing from here.
            if (!Build.MANUFACTURER.contains(
                    "Huawei",
                    ignoreCase = true
                ) && !Build.MANUFACTURER.contains("Honor", ignoreCase = true)
            ) {
                fragment.showMessage("快捷方式创建成功！")
            }
        } else {
            // 提示前往设置界面开启权限
            CommonTipDialog.newInstance(
                mContext = fragment.requireActivity(),
                titleStr = "提示",
                contentStr = "需要开启创建桌面快捷方式权限才能添加快捷方式，是否前往设置开启？",
                cancelStr = "取消",
                confirmStr = "去开启",
                callback = OperateDialogPermissionCallback(fragment)
            ).showDialog()
        }
    }
}
