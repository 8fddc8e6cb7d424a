package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

//Cps用户信息
private suspend fun MineViewModel.requestCpsUserInfo() {
    val response =
        mineRepository.getMineService().requestCpsUserInfo()
    if (checkResponseOrToast(response)) {
        // Only a passing response is published. Failures leave the LiveData untouched.
        cpsUserInfoLiveData.i( response.data)
    }
}
