/*
 * Applies a redemption code and hands redemptionCodeLiveData a Boolean outcome.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

//region 兑换码兑换 requestApplyRedemptionCode

internal suspend fun MainViewModel.redeemCode(redemptionCode: String) =
    try {
        mainRepository.getCommonService().requestApplyRedemptionCode(redemptionCode).let {
            // True only when checkResponseOrToast accepts the response.
            redemptionCodeLiveData.i(checkResponseOrToast(it))
        }
    } catch (e: Exception) {
        // Any exception from the request is turned into false instead of propagating.
        redemptionCodeLiveData.i(false)
    }

//endregion
