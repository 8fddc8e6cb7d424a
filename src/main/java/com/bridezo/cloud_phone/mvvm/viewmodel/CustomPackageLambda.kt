/*
 * Fetches the custom package data and posts it to customPackageData only when checkResponseOrToast
 * accepts the response.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

suspend fun DeviceManageViewModel.requestCustomPackage() {
    val resp = repository.cloudPhoneService.requestCustomPackage()
    if (checkResponseOrToast(resp)) {
        customPackageData.setValue(resp.data)
    }
}
