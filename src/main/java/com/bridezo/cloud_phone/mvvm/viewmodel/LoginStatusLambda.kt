/*
 * Queries the current login status and publishes it only when the request succeeds with non-empty
 * data.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.blankj.utilcode.util.SPUtils

suspend fun DeviceManageViewModel.queryLoginStatus() {
    val loginStatus = repository.cloudPhoneService.requestCurrentLoginStatus()
    if (loginStatus.isSuccess()) {
        loginStatus.data?.let {
            if (it.isNotEmpty()) {
                // Clears the SP_QUERY_LOGIN_STATUS preference once usable status data has arrived.
                SPUtils.getInstance().put("SP_QUERY_LOGIN_STATUS", false)
                loginStatusLiveData.setValue(loginStatus.data)
            }
        }
    }

}
