/*
 * Requests replacement of the cloud phone with the given id, passing isCopy through, and refreshes
 * the cloud phone list once the response is accepted.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import android.graphics.Color
import android.view.Gravity
import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.R
import app.toast.Strings

class ReplaceCloudPhoneLambda(
    private val viewModel: DeviceManageViewModel,
    private val id: Long,
    private val isCopy: Boolean,
) {
    suspend operator fun invoke() {
            val response = viewModel.repository.cloudPhoneService.requestReplaceCloudPhone(id, isCopy)
            if (checkResponseOrToast(viewModel, response)) {
                // Copy requests get no success toast but still refresh the list.
                if (!isCopy) {
                    Strings.make(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE).show("云手机更换成功！")
                }
                viewModel.requestMineCloudPhones(3)
            }
    }
}
