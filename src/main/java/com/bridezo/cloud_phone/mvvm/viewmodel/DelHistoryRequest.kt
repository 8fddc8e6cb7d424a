/*
 * Sends the delete request and, only when checkResponseOrToast accepts the response, posts the
 * same body to delHistoryResult.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.device.data.DelHistoryBody

/**
 * 删除指定的历史APK
 */
suspend fun DeviceManageViewModel.delHistoryRequest(body: DelHistoryBody) {
    val resp = repository.cloudPhoneService.requestDelHistoryApk(body)
    if (checkResponseOrToast(resp)) {
        delHistoryResult.setValue(body)
    }
}
