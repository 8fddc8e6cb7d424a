package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

private suspend fun MineViewModel.requestDeviceByPackage(skuId: Int) {
    val response =
        mineRepository.getMineService().requestDeviceByPackage(skuId)
    // Failure and null data both publish an empty list, so observers always receive a list.
    if (checkResponseOrToast(response)) {
        deviceListLiveData.i(response.data ?: arrayListOf())
    } else {
        deviceListLiveData.i(arrayListOf())
    }
}
