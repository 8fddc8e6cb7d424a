package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.device.data.ManageProxyBody

suspend fun MineViewModel.manageProxy(body: ManageProxyBody) {
    val resp = mineRepository.getMineService().requestManageProxy(body)
    if (checkResponseOrToast(resp)) {
        // Passes the requested operation type, not response data, so observers know which action
        // succeeded.
        manageProxyLiveData.i(body.operationType)
    }
}
