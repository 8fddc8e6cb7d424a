package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.mine.MineBet

/**
 * 提交下注
 */
suspend fun MineViewModel.submitBet(bet: MineBet, isRealBet: Boolean) {
    try {
        val response = mineRepository.mineService.requestSubmitBet(bet)
        if (checkResponseOrToast(response)) {
            // On success the result and the flag are always set together; the flag carries
            // isRealBet, so a successful non-real bet also gives false.
            submitBetResult.i(response.data)
            submitBetSuccess.i(isRealBet)
        } else {
            submitBetResult.i(null)
            submitBetSuccess.i(false)
        }
    } catch (e: Exception) {
        // A thrown request is reported exactly like a rejected one.
        submitBetResult.i(null)
        submitBetSuccess.i(false)
    }
}
