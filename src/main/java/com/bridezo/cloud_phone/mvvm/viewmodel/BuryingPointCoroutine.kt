/*
 * Sends the given BuryingPointBody to the common service and discards the response.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.device.data.BuryingPointBody

/**
 * 上报埋点数据
 */
internal suspend fun DeviceManageViewModel.buryingPointCoroutine(body: BuryingPointBody) {
    repository.commonService.requestBuryingPoint(body)
}
