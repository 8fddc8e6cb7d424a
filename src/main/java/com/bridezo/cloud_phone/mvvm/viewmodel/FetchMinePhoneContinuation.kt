/*
 * Loads the user's cloud phone list and publishes it on minePhoneLiveData together with the
 * showReceive flag.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.device.data.MineCloudPhoneResponse

/**
 * 获取我的云手机列表
 */
suspend fun DeviceManageViewModel.fetchMinePhone(showReceive: Boolean) {
    try {
        val response = repository.commonService.requestMinePhone()
        if (response.isSuccess) {
            // Null data on success becomes an empty list, while a failed response or any exception
            // posts null.
            minePhoneLiveData.setValue(MineCloudPhoneResponse(showReceive, response.data ?: ArrayList()))
        } else {
            minePhoneLiveData.setValue(null)
        }
    } catch (e: Exception) {
        minePhoneLiveData.setValue(null)
    }
}
