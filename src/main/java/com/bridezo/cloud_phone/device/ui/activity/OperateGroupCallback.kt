/*
 * Restarts the current cloud phone when the group callback fires. Tag "05" goes through
 * sdk05Impl.reboot, and any other tag asks DeviceManageViewModel to restart the one instanceCode
 * of cloudPhone, which must be non-null.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.mvvm.viewmodel.DeviceManageViewModel

class OperateGroupCallback(private val activity: CloudPhoneControlActivity) : GroupCallback {
    override fun callback() {
        if (activity.deviceTag == "05") {
            activity.sdk05Impl.reboot()
        } else {
            (activity.getViewModel() as DeviceManageViewModel).restartPhones(arrayListOf(activity.cloudPhone!!.instanceCode))
        }
    }
}
