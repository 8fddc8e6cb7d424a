package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.device.data.UploadApkBody
import com.bridezo.cloud_phone.device.data.UploadHistoryBody

class UploadApkLambda(
    private val viewModel: CloudPhoneViewModel,
    private val body: UploadApkBody
) : suspend () -> Unit {

    override suspend fun invoke() {
        val response = viewModel.repository.getCloudPhoneService().requestUploadApk(body)
        if (viewModel.checkResponseOrToast(response)) {
            val uploadHistoryBody =
                UploadHistoryBody(instanceCodes = body.instanceCodes)
            // History is refreshed with isInit false before success is published. A rejected
            // upload publishes nothing to uploadApkLiveData.
            viewModel.uploadHistory(uploadHistoryBody, false)
            viewModel.uploadApkLiveData.value = true
        }
    }
}
