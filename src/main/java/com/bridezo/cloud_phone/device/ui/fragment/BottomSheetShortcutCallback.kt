/*
 * Reacts to the result of adding a home-screen shortcut. On success it shows a message, and on
 * failure it opens a tip dialog that can take the user to the permission settings.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.os.Build
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.utils.ShortcutUtils
import com.bridezo.cloud_phone.common.widget.CommonTipDialog

/**
 * 创建桌面快捷方式结果回调
 */
class BottomSheetShortcutCallback(private val fragment: CloudPhoneFragment) : Function1<Boolean, Unit> {
    override fun invoke(created: Boolean) {
        if (created) {
            // The success message is skipped when the manufacturer string contains "Huawei" or
            // "Honor". The check is case-sensitive, so a value like "HUAWEI" does not match.
            if (!Build.MANUFACTURER.contains("Huawei") &&
                !Build.MANUFACTURER.contains("Honor")
            ) {
                fragment.showMessage("快捷方式创建成功！")
            }
        } else {
            CommonTipDialog.newInstance(
                fragment.requireActivity(),
                "提示", "需要开启创建桌面快捷方式权限才能添加快捷方式，是否前往设置开启？",
                "取消", "去开启",
                callback = object : GroupCallback {
                    override fun callback(confirm: Boolean) {
                        // Cancelling just closes the dialog. Only a confirm opens the settings,
                        // using the fragment's current activity.
                        if (confirm) {
                            ShortcutUtils.openPermissionSettings(fragment.requireActivity())
                        }
                    }
                }).showDialog()
        }
    }
}
