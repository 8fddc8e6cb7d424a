/*
 * Fetches upload history for the given body, stamps the isInit flag onto the returned data and
 * posts it. A failed response posts nothing.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.device.data.UploadHistoryBody

class UploadHistoryLambda(
    private val viewModel: DeviceManageViewModel,
    private val body: UploadHistoryBody,
    private val isInit: Boolean
) : suspend () -> Unit {

    override suspend fun invoke() {
        val response = viewModel.repository.cloudPhoneService.requestUploadHistory(body)
        if (response.isSuccess()) {
            // UploadApkLambda passes false here, so isInit separates a first load from a refresh
            // after an upload.
            response.data?.isInit = isInit
            // postValue hands the update to the main thread asynchronously.
            viewModel.uploadHistoryResult.postValue(response.data)
        }
    }
}
