package com.bridezo.cloud_phone.mvvm.viewmodel

/**
 * 获取我的云手机
 */
suspend fun MineViewModel.minePhoneRequest() {
    try {
        val response = mineRepository.commonService.requestMinePhone()
        if (checkResponseOrToast(response)) {
            minePhoneLazy.value.i(
                response.data
                    ?: arrayListOf()
            )
        } else {
            minePhoneLazy.value.i(arrayListOf())
        }
    } catch (e: Exception) {
        minePhoneLazy.value.i(arrayListOf())
    }
}
