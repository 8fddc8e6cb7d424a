package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.device.data.UploadHistoryBody

class UploadHistoryLambda(
    private val viewModel: CloudPhoneViewModel,
    private val body: UploadHistoryBody,
    private val isInit: Boolean
) : suspend () -> Unit {

    override suspend fun invoke() {
        val response = viewModel.repository.getCloudPhoneService().requestUploadHistory(body)
        // Failures post nothing. When data is null, isInit is skipped and null is posted.
        if (response.isSuccess()) {
            response.data?.isInit = isInit
            viewModel.uploadHistoryLiveData.postValue(response.data)
        }
    }
}
