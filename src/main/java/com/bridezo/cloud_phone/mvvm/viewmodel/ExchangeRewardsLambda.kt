package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.mine.ExchangeRewardsBody

internal suspend fun exchangeRewards(viewModel: MineViewModel, id: Long, time: Int) {
    val response = viewModel.mineRepository.getMineService().requestExchangeRewards(ExchangeRewardsBody(id, time))
    // Observers receive only the Boolean result of checkResponseOrToast, never the response data.
    viewModel.exchangeRewardsLiveData.value = viewModel.checkResponseOrToast(response)
}
