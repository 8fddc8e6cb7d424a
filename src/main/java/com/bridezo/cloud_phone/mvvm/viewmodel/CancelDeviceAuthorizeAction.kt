/*
 * Cancels the authorization of one managed device by its id. Only when the response passes the
 * check does it publish that same device object to removedDevice.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import kotlin.coroutines.Continuation

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.mine.CancelEMPBody
import com.bridezo.cloud_phone.mine.EMPManageDevice

class CancelDeviceAuthorizeAction(
    private val viewModel: MineViewModel,
    private val device: EMPManageDevice,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null
) : suspend () -> Unit {

    override suspend fun invoke() {
        val requestBody = CancelEMPBody(device.id)
        val response = viewModel.mineRepository.mineService.requestCancelAuthorize(requestBody)
        if (viewModel.checkResponseOrToast(response)) {
            // Nothing is published on failure, so observers keep the device in their list.
            viewModel.removedDevice.value = device
        }
    }
}
