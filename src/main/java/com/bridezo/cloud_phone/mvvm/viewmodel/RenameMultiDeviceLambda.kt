/*
 * Sends a batch device rename through the cloud phone service. If checkResponseOrToast accepts the
 * response, it shows a success toast and sets instanceLiveData to true. Otherwise it sets
 * instanceLiveData to false, and the helper has already handled the rejection. Observers therefore
 * get one boolean per attempt.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import android.graphics.Color
import android.view.Gravity
import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import app.toast.Strings
import com.bridezo.cloud_phone.device.data.UpdateMultiDeviceNameBody
import com.bridezo.cloud_phone.R

class RenameMultiDeviceLambda(
    private val viewModel: DeviceManageViewModel,
    private val body: UpdateMultiDeviceNameBody
) : suspend () -> Unit {

    override suspend fun invoke() {
        val response = viewModel.repository
            .cloudPhoneService
            .requestReNameMultiDevice(body)
        if (viewModel.checkResponseOrToast(response)) {
            // Centered toast, 100 px down, with a drawable background and white text
            Strings.make(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE).show("云手机重命名成功！")
            // The toast is shown before the flag is set, so the message appears whichever observer
            // reacts to the change.
            viewModel.instanceLiveData.value = true
        } else {
            viewModel.instanceLiveData.value = false
        }
    }
}
