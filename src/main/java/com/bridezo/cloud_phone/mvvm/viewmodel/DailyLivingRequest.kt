/*
 * Sends the daily-living request for this device, then reloads the phone list and may query login
 * status; a rejected response or any exception sets loadSuccess to false.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import android.os.Build
import com.blankj.utilcode.util.SPUtils

suspend fun DeviceManageViewModel.dailyLivingRequest() {
    val loginPlatform = SPUtils.getInstance()
        .getInt("SP_LOGIN_PLATFORM", 1)
    try {
        // Stored platform 1 (also the default when unset) becomes 0, 3 becomes 1, and any other
        // value, such as 2, passes through unchanged.
        val platform = when (loginPlatform) {
            1 -> 0
            3 -> 1
            else -> loginPlatform
        }
        val deviceModel = "${Build.BRAND}_${Build.MODEL}"
        val result = repository.cloudPhoneService.requestDailyLiving(platform, deviceModel)
        if (result.isSuccess) {
            val isWelfare = result.data!!.type == 0
            launchSafely(false) { fetchMinePhone(isWelfare) }

            if (result.data?.isSuccess == true && SPUtils.getInstance().getBoolean("SP_QUERY_LOGIN_STATUS", true))
                launchSafely(false) { queryLoginStatus() }
        }else
            loadSuccess.setValue(false)
    } catch (e: Exception) {
        loadSuccess.setValue(false)
    }
}
