/*
 * Asks the repository for a screenshot of one instance and publishes the resulting list. An
 * unsuccessful response publishes an empty list, and a thrown exception publishes null.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.device.data.ScreenshotBody
import com.bridezo.cloud_phone.device.data.ScreenshotInfo

/**
 * 请求单个实例截图，结果通过[liveDataControlScreenshot]通知
 */
suspend fun CloudPhoneViewModel.requestControlScreenshot(instanceCode: String, scale: Int) {
    try {
        val bodyControl = ScreenshotBody(arrayListOf(instanceCode), 100, 100, 5, scale = scale)
        val screenshotRes = cloudPhoneRepository.requestScreenshot(bodyControl)
        if (screenshotRes.isSuccess) {
            val screenshotList = ArrayList<ScreenshotInfo>()
            // Entries with a URL get status 7. Entries without a URL get status 8 only when they
            // also have no taskId, and the rest are dropped.
            screenshotRes.data?.forEach { imageUrl ->
                if (!imageUrl.url.isNullOrEmpty()) {
                    screenshotList.add(
                        ScreenshotInfo(instanceCode = imageUrl.instanceCode, url = imageUrl.url, taskStatus = "7")
                    )
                } else {
                    if (imageUrl.taskId == null)
                        screenshotList.add(
                            ScreenshotInfo(instanceCode = imageUrl.instanceCode, url = imageUrl.url, taskStatus = "8")
                        )
                }
            }
            liveDataControlScreenshot.value = screenshotList
        } else {
            liveDataControlScreenshot.value = ArrayList()
        }
    } catch (ex: Exception) {
        // Null here, unlike the empty list above, lets observers tell a thrown error apart from an
        // unsuccessful response.
        liveDataControlScreenshot.value = null
    }
}
