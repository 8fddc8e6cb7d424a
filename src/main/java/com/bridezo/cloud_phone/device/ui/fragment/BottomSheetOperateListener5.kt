/*
 * Handles the replace-device prompt for one cloud phone by calling replaceDevice with a flag that
 * says whether data is carried over.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.common.base.BaseViewModel
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.mvvm.viewmodel.ReplaceCloudPhoneLambda

/**
 * 更换设备
 */
class BottomSheetOperateListener5(
    private val fragment: CloudPhoneFragment,
    private val cloudPhone: CloudPhone
) : GroupCallback {
    override fun callback() {
        val viewModel = fragment.viewModel
        // The no-argument confirm always replaces the phone without its data.
        viewModel.replaceDevice(cloudPhone.id, false)
    }

    override fun callback(confirm: Boolean) {
        // Replacing without data is always allowed. Replacing with data needs more than 3600
        // seconds left, so a phone with exactly 3600 seconds is refused and only gets the message.
        if (!confirm || cloudPhone.expireSeconds > 3600) {
            val viewModel = fragment.viewModel
            viewModel.replaceDevice(cloudPhone.id, confirm)
        } else {
            fragment.showMessage("带数据更换需设备剩余时长大于1小时，请续费后再进行操作或选择不带数据更换！")
        }
    }
}
