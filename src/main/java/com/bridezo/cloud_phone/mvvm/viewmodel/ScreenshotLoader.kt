/*
 * Requests screenshots for the given instance codes and publishes them to screenshotsLiveData,
 * which always gets a list and never null.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.device.data.ScreenshotBody

class ScreenshotLoader(private val viewModel: CloudPhoneViewModel, private val instanceCodes: ArrayList<String>) {

    // Any failure, including a thrown exception, publishes an empty list.
    suspend operator fun invoke() = try {
        // The values 25, 50 and 2 are fixed for every request.
        val body = ScreenshotBody(instanceCodes, 25, 50, 2)
        val result = viewModel.repository.cloudPhoneService.requestScreenshot(body)
        if (result.isSuccess) {
            // Null data on success also becomes an empty list.
            viewModel.screenshotsLiveData.setValue(result.data ?: ArrayList())
        } else {
            viewModel.screenshotsLiveData.setValue(ArrayList())
        }
    } catch (e: Exception) {
        viewModel.screenshotsLiveData.setValue(ArrayList())
    }
}
