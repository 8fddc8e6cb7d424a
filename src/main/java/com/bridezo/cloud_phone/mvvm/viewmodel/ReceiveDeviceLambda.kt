/*
 * Submits a ReceiveBody to claim a device; on an accepted response it shows a centered success
 * toast, then refreshes the cloud phone list and the group and phone data.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import android.graphics.Color
import android.view.Gravity
import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.device.data.ReceiveBody
import com.bridezo.cloud_phone.R
import app.toast.Strings

class ReceiveDeviceLambda(
    private val viewModel: DeviceManageViewModel,
    private val body: ReceiveBody,
){
    suspend operator fun invoke() {
        val response = viewModel.repository.cloudPhoneService.requestReceiveDevice(body)
        if (checkResponseOrToast(viewModel, response)) {
            Strings.make(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE).show("领取成功！")
            // Nothing is refreshed after a rejected response.
            viewModel.requestMineCloudPhones(3)
            viewModel.loadGroupAndPhone()
        }
    }
}
