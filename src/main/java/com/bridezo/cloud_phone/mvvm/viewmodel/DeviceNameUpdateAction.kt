/*
 * Sends a device rename request. Only when the response passes the check does it post the request
 * body itself to deviceNameUpdateLiveData, so observers receive the name that was requested.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.device.data.UpdateDeviceNameBody

class DeviceNameUpdateAction(
    private val viewModel: CloudPhoneViewModel,
    private val body: UpdateDeviceNameBody
) {

    suspend operator fun invoke() {
        val response = viewModel.repository.cloudPhoneService
            .requestUpdateDeviceName(body)
        if (viewModel.checkResponseOrToast(response)) {
            viewModel.deviceNameUpdateLiveData.value = body
        }
    }
}
