/*
 * Wraps a reward exchange request as a suspend lambda that a caller runs inside a coroutine.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.mine.ExchangeRewardsBody

class ExchangeRewardsLambda(
    private val viewModel: MineViewModel,
    private val id: Long,
    private val time: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        val response = viewModel.mineRepository.mineService.requestExchangeRewards(ExchangeRewardsBody(id, time))
        // The result is true only when checkResponseOrToast accepts the response; otherwise it is
        // false.
        viewModel.exchangeResultLiveData.value = viewModel.checkResponseOrToast(response)
    }
}
