package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.device.data.UploadApkBody
import com.bridezo.cloud_phone.device.data.UploadHistoryBody

class UploadApkLambda(
    private val viewModel: DeviceManageViewModel,
    private val body: UploadApkBody
) : suspend () -> Unit {

    override suspend fun invoke() {
        val response = viewModel.repository.cloudPhoneService.requestUploadApk(body)
        if (viewModel.checkResponseOrToast(response)) {
            val uploadHistoryBody =
                UploadHistoryBody(instanceCodes = body.instanceCodes)
            // History is refreshed with isInit false before success is published. A rejected
            // upload publishes nothing to uploadApkResult.
            viewModel.uploadHistory(uploadHistoryBody, false)
            viewModel.uploadApkResult.value = true
        }
    }
}
