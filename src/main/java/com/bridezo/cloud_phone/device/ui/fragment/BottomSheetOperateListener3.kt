/*
 * Takes the name typed in a bottom-sheet rename prompt and, if it is not empty, sends it to the
 * view model as a rename request for this cloud phone.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.common.base.BaseViewModel
import com.bridezo.cloud_phone.common.base.ResultCallback
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.UpdateDeviceNameBody
import com.bridezo.cloud_phone.mvvm.viewmodel.DeviceNameUpdateAction

/**
 * 修改设备名称回调
 */
class BottomSheetOperateListener3(
    private val fragment: CloudPhoneFragment,
    private val cloudPhone: CloudPhone
) : ResultCallback {
    override fun callback(newName: String) {
        // An empty name is dropped silently, so no request is sent and no message is shown.
        if (newName.isNotEmpty()) {
            val viewModel = fragment.viewModel
            // The request pairs the phone's id, not its instance code, with the new name.
            val body = UpdateDeviceNameBody(
                cloudPhone.id,
                newName
            )
            viewModel.updateDeviceName(body)
        }
    }
}
