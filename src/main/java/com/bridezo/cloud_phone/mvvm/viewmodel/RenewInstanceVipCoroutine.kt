package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.mine.RenewInstanceBody

internal suspend fun MineViewModel.renewInstanceVipCoroutine(
    vipCode: String,
    deviceVersionCode: String,
    channelCode: String
) {
    val body = RenewInstanceBody(vipCode, deviceVersionCode, channelCode)
    val baseResponse = mineRepository.mineService.requestInstanceBuyVipCode(body)
    // Observers always receive a list, never null: a null body and a failed check both yield an
    // empty list.
    baseResponse.also { response ->
        when {
            checkResponseOrToast(this, response) -> {
                renewInstanceLiveData.i(response.data ?: arrayListOf())
            }

            else -> {
                renewInstanceLiveData.i(arrayListOf())
            }
        }
    }
}
