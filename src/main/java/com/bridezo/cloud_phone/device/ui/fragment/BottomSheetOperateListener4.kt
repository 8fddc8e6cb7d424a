/*
 * Turns a choice made in a device-operation sheet into an action on one cloud phone. Choice 3
 * opens a brand-picker dialog, and any other value calls operatePhone.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel

/**
 * 设备操作选择回调
 */
class BottomSheetOperateListener4(
    private val fragment: CloudPhoneFragment,
    private val cloudPhone: CloudPhone,
) : GroupCallback {

    override fun checkCallback(check: Int) {
        if (check == 3) {
            // For choice 3 the channel code falls back to "baidu" when the phone has none.
            fragment.showChooseBrandDialog(
                cloudPhone.id,
                cloudPhone.instanceCode,
                cloudPhone.channelCode ?: "baidu"
            )
        } else {
            fragment.viewModel.operatePhone(
                cloudPhone.id, check == 1,
                cloudPhone.instanceCode,
                channelCode = cloudPhone.channelCode
            )
        }
    }
}
