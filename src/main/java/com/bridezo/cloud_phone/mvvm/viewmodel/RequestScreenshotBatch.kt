/*
 * Requests screenshots for a batch of instances and publishes the mapped list on
 * liveDataScreenshot. An unsuccessful response publishes an empty list, and a thrown exception
 * publishes null.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.device.data.ScreenshotBody
import com.bridezo.cloud_phone.device.data.ScreenshotInfo

/**
 * 请求实例截图，结果通过[liveDataScreenshot]通知
 *
 * @param isMulti 是否多开，为true时，每次请求数量减半
 * @param isHsPod 是否HsPod实例
 */
suspend fun CloudPhoneViewModel.requestScreenshotBatch(
    instanceCodes: ArrayList<String>,
    isMulti: Boolean,
    isHsPod: Boolean
) {
    try {
        // Two body values depend on flags: the second is 25 rather than 50 for multi-open, and the
        // fourth is 50 rather than 2 for HsPod instances. The third is fixed at 50.
        val screenshotData =
            ScreenshotBody(
                instanceCodes,
                if (isMulti) 25 else 50,
                50,
                if (isHsPod) 50 else 2
            )

        val screenshotRes = cloudPhoneRepository.requestScreenshot(screenshotData)
        if (screenshotRes.isSuccess) {
            val screenshotList = ArrayList<ScreenshotInfo>()
            // This is the same mapping as the single-instance request but into the imageUrl and
            // status fields: a URL gives 7, no URL and no taskId gives 8, and no URL with a taskId
            // is skipped.
            screenshotRes.data?.forEach { imageUrl ->
                if (!imageUrl.url.isNullOrEmpty()) {
                    screenshotList.add(
                        ScreenshotInfo(instanceCode = imageUrl.instanceCode, imageUrl = imageUrl.url, status = "7")
                    )
                } else {
                    if (imageUrl.taskId == null)
                        screenshotList.add(
                            ScreenshotInfo(instanceCode = imageUrl.instanceCode, imageUrl = imageUrl.url, status = "8")
                        )
                }
            }
            liveDataScreenshot.value = screenshotList
        } else {
            liveDataScreenshot.value = ArrayList()
        }
    } catch (ex: Exception) {
        liveDataScreenshot.value = null
    }
}
