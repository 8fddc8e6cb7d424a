/*
 * Loads the user's cloud phones and publishes them to mineLiveData, paired with showPopup.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.device.data.MineCloudPhoneResponse

/** 拉取我的云手机，失败或异常时发布 null */
suspend fun DeviceManageViewModel.requestMinePhone(showPopup: Boolean) {
    try {
        val response = repository.commonService.requestMinePhone()
        if (checkResponseOrToast(response)) {
            // Null data becomes an empty list, so only failures publish null.
            mineLiveData.setValue(MineCloudPhoneResponse(showPopup, response.data ?: ArrayList()))
        } else {
            mineLiveData.setValue(null)
        }
    } catch (e: Exception) {
        mineLiveData.setValue(null)
    }
}
