/*
 * Switches to another cloud phone picked in the switch popup: type indexes activity.cloudPhones,
 * and picking the phone already named on screen does nothing. Otherwise deviceTag becomes a
 * platform string, and the view model connects before the popup is dismissed.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.OperateListener
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.bridezo.cloud_phone.mvvm.viewmodel.connectPhone

/**
 * 切换云机：选中的不是当前云机时连接该云机并关闭弹窗
 */
class DeviceSwitchListener(private val activity: CloudPhoneControlActivity) : OperateListener {
    override fun operate(type: Int) {
        if ((activity.cloudPhones!![type] as CloudPhone).instanceName == activity.binding.tvDeviceName.getText().toString()) {
            return
        }
        // Tags 01, 02, 03 and 05 each pick their own string; any other tag, including null, falls
        // to the last branch.
        val platform: String
        if ("01" == activity.deviceTag) {
            platform = "baidu"
        } else if ("02" == activity.deviceTag) {
            platform = "intelligent"
        } else if ("03" == activity.deviceTag) {
            platform = "huawei"
        } else if ("05" == activity.deviceTag) {
            platform = "tengxun"
        } else {
            platform = "huoshan"
        }

        (activity.viewModel as CloudPhoneViewModel).connectPhone(activity, type, platform, activity.cloudPhones!![type])
        if (activity.switchDevicePopup != null) {
            activity.switchDevicePopup!!.dismiss()
        }
    }
}
