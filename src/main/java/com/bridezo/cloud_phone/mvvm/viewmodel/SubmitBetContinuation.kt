/*
 * Submits a bet through the mine service when invoked and reports the result on the view model's
 * betIdLiveData and betSubmittedLiveData.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.mine.MineBet

/**
 * 提交下注
 */
class SubmitBetContinuation(
    private val viewModel: MineViewModel,
    private val bet: MineBet,
    private val isRealBet: Boolean
) : suspend () -> Unit {
    override suspend fun invoke() {
        with(viewModel) {
            try {
                val response = mineRepository.mineService.requestSubmitBet(bet)
                // On success betSubmitted takes isRealBet, so a successful non-real bet also posts
                // false; any failed check or exception clears betId and posts false.
                if (checkResponseOrToast(response)) {
                    betIdLiveData.setValue(response.data)
                    betSubmittedLiveData.setValue(isRealBet)
                } else {
                    betIdLiveData.setValue(null)
                    betSubmittedLiveData.setValue(false)
                }
            } catch (e: Exception) {
                betIdLiveData.setValue(null)
                betSubmittedLiveData.setValue(false)
            }
        }
    }
}
