/*
 * Wraps the VIP code renewal as a suspend lambda bound to a MineViewModel. Invoking it sends the
 * VIP code, device version code and channel code, then posts the renewed devices to
 * renewDevicesLiveData.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.mine.RenewInstanceBody

class RenewInstanceVipCoroutine(
    private val viewModel: MineViewModel,
    private val vipCode: String,
    private val deviceVersionCode: String,
    private val channelCode: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        with(viewModel) {
            val body = RenewInstanceBody(vipCode, deviceVersionCode, channelCode)
            val baseResponse = mineRepository.mineService.requestInstanceBuyVipCode(body)
            baseResponse.also { response ->
                when {
                    checkResponseOrToast(this, response) -> {
                        renewDevicesLiveData.setValue(response.data ?: arrayListOf())
                    }

                    else -> {
                        // Both a failed check and null data end in an empty list, so this call
                        // never posts null.
                        renewDevicesLiveData.setValue(arrayListOf())
                    }
                }
            }
        }
    }
}
