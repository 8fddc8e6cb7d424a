package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.mine.CancelEMPBody
import com.bridezo.cloud_phone.mine.EMPManageDevice

class CancelDeviceAuthorizeAction(
    private val viewModel: MineViewModel,
    private val device: EMPManageDevice
) {

    suspend operator fun invoke() {
        val requestBody = CancelEMPBody(device.id)
        val response = viewModel.mineRepository.getMineService().requestCancelAuthorize(requestBody)
        if (viewModel.checkResponseOrToast(response)) {
            // On success observers get the same device object that was sent; nothing is posted
            // when the check fails.
            viewModel.cancelledDeviceLiveData.value = device
        }
    }
}
