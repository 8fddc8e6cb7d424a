/*
 * Requests a screenshot of one instance and turns each usable result into a ScreenshotInfo. The
 * resulting list is passed to i on screenshotLiveData's value.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.device.data.ScreenshotBody
import com.bridezo.cloud_phone.device.data.ScreenshotInfo

internal class RequestScreenshotContinuation(
    private val scale: Int,
    private val viewModel: DeviceManageViewModel,
    private val instanceCode: String
) {
    suspend operator fun invoke() {
        try {
            // The single instance code is wrapped in a list, scale is passed by name, and the
            // other three numeric arguments are fixed.
            val body = ScreenshotBody(
                arrayListOf(
                    instanceCode
                ), 100, 100, 5, scale = scale
            )
            val baseResponse = viewModel.repository.cloudPhoneService.requestScreenshot(body)
            if (baseResponse.isSuccess) {
                val screenshotInfos = ArrayList<ScreenshotInfo>()
                val screenshotRess = baseResponse.data
                if (screenshotRess != null) {
                    for (screenshotRes in screenshotRess) {
                        // A non-empty url yields type "7". Otherwise, a result with no taskId
                        // yields type "8" carrying its null or empty url, and a result with a
                        // taskId but no url is dropped. For example, one result with url "a", one
                        // with neither url nor taskId, and one with only a taskId give two items.
                        if (screenshotRes.url != null && screenshotRes.url!!.isNotEmpty()) {
                            screenshotInfos.add(
                                ScreenshotInfo(
                                    instanceCode = screenshotRes.instanceCode,
                                    url = screenshotRes.url,
                                    type = "7"
                                )
                            )
                        } else if (screenshotRes.taskId == null) {
                            screenshotInfos.add(
                                ScreenshotInfo(
                                    instanceCode = screenshotRes.instanceCode,
                                    url = screenshotRes.url,
                                    type = "8"
                                )
                            )
                        }
                    }
                }
                // Observers receive an empty list when the request failed or every result was
                // dropped, and null only after an exception.
                viewModel.screenshotLiveData.value.i(screenshotInfos)
            } else {
                viewModel.screenshotLiveData.value.i(java.util.ArrayList<ScreenshotInfo>())
            }
        } catch (e: Exception) {
            viewModel.screenshotLiveData.value.i(null)
        }
    }
}
