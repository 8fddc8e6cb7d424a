/*
 * Confirm handler for the shortcut-permission tip dialog: it opens the ShortcutUtils permission
 * settings for the fragment's activity.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.utils.ShortcutUtils

class OperateDialogPermissionCallback(fragment: CloudPhoneFragment) : GroupCallback {
    private val fragment = fragment
    override fun callback() {
    }

    override fun callback(flag: Boolean) {
        // Only a true flag opens the settings; false does nothing.
        if (flag) {
            ShortcutUtils.openPermissionSettings(fragment.requireActivity())
        }
    }

    override fun callback(hour: Int) {
    }

    override fun checkCallback(position: Int) {
    }

}
