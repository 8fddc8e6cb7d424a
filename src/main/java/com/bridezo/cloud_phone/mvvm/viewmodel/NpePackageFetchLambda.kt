/*
 * Requests the NPE package and stores its data in npePackageData only when checkResponseOrToast
 * accepts the response.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

internal suspend fun DeviceManageViewModel.npePackageFetch() {
    repository.cloudPhoneService.requestNPEPackage().let {
        if (checkResponseOrToast(it))
            npePackageData.setValue(it.data)
    }
}
