/*
 * Collects screenshot URLs for a set of cloud phone instances, reusing ones cached in the local
 * DAO that are under a day old and requesting the rest from the cloud phone service. The cache
 * keeps a separate URL and timestamp per instance for the single and the multi view, chosen by
 * isMulti. Freshly fetched URLs are written back to the DAO, and the merged list is posted to
 * screenshotList on the main dispatcher; any exception posts null instead.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.device.data.LocalScreenshot
import com.bridezo.cloud_phone.device.data.LocalScreenshotDao
import com.bridezo.cloud_phone.device.data.ScreenshotBody
import com.bridezo.cloud_phone.device.data.ScreenshotInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 批量获取截图封装方法
 */
suspend fun CloudPhoneViewModel.queryScreenshots(instanceCodes: ArrayList<String>, isMulti: Boolean, isHsPod: Boolean) {
    try {
        val dao = localScreenshotDao
        // Keyed by instance code; if the DAO returns several rows for one code, the last one wins.
        val list = dao.queryByInstanceCodes(instanceCodes).associateBy { it.instanceCode }
        val resultList = arrayListOf<ScreenshotInfo>()
        val screenshotFilePathList = arrayListOf<String>()
        // 截图时效性
        val differHour = 24 * 60 * 60 * 1_000
        instanceCodes.forEach {
            val item = list[it]
            val url = if (isMulti) item?.urlMulti else item?.urlSingle
            // A missing timestamp counts as 0, which always makes the entry stale.
            val timestamp = (if (isMulti) item?.timestampMulti else item?.timestampSingle) ?: 0L
            // Example: an entry cached 25 h ago gives 90,000,000 ≥ 86,400,000, so the code is
            // requested again; one cached 23 h ago is reused.
            if (null == item || url.isNullOrEmpty() || System.currentTimeMillis() - timestamp >= differHour) {
                // 重新查询
                screenshotFilePathList.add(it)
            } else {
                resultList.add(
                    element = ScreenshotInfo(
                        instanceCode = it,
                        url = url,
                        taskStatus = "7"
                    )
                )
            }
        }

        if (screenshotFilePathList.isNotEmpty()) {
            val maxDamcId = if (isMulti) 25 else 50
            ScreenshotBody(
                screenshotFilePathList,
                maxDamcId,
                50,
                if (isHsPod) 50 else 2
            ).let {
                repository.cloudPhoneService.requestScreenshot(it)
            }.apply {
                // On a failed response only the still-fresh cached entries are posted.
                if (!isSuccess) return@apply
                data?.forEach {
                    // Entries without a URL are neither cached nor returned, so the screen
                    // receives nothing for that code.
                    if (it.url.isNullOrEmpty()) return@forEach
                    if (isMulti) {
                        dao.insertOrReplace(
                            LocalScreenshot(
                                instanceCode = it.instanceCode,
                                timestampMulti = System.currentTimeMillis(),
                                urlMulti = it.url
                            )
                        )
                    } else {
                        dao.insertOrReplace(
                            LocalScreenshot(
                                instanceCode = it.instanceCode,
                                timestampSingle = System.currentTimeMillis(),
                                urlSingle = it.url
                            )
                        )
                    }
                    // Fetched entries are appended after the cached ones, so the posted list does
                    // not follow the order of instanceCodes.
                    resultList.add(
                        element = ScreenshotInfo(
                            instanceCode = it.instanceCode,
                            url = it.url,
                            taskStatus = "7"
                        )
                    )
                }
            }
        }

        withContext(Dispatchers.Main) {
            screenshotList.setValue(resultList)
        }
    } catch (e: Exception) {
        // 通知云机页面显示默认图，否则一直是占位图
        screenshotList.setValue(null)
    }
}
