/*
 * A suspend-callable request that loads the user's cloud phones into minePhonesLiveData, which
 * receives a list on every path that returns or throws an Exception.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

/**
 * 获取我的云手机
 */
class MinePhoneRequest2(
    private val viewModel: MineViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        with(viewModel) {
            try {
                val response = mineRepository.commonService.requestMinePhone()
                if (checkResponseOrToast(response)) {
                    // Null data becomes an empty list, as do rejected responses and caught
                    // exceptions, so this code never posts null.
                    minePhonesLiveData.setValue(
                        response.data
                            ?: arrayListOf()
                    )
                } else {
                    minePhonesLiveData.setValue(arrayListOf())
                }
            } catch (e: Exception) {
                minePhonesLiveData.setValue(arrayListOf())
            }
        }
    }
}
