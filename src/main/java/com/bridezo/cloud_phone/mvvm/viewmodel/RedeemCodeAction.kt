package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

/**
 * 处理兑换码输入的动作实现
 */
suspend fun redeemCodeAction(viewModel: MineViewModel, redemptionCode: String) {
    try {
        // A request that throws ends in false rather than propagating out of this function.
        val response = viewModel.mineRepository.getCommonService().requestApplyRedemptionCode(redemptionCode)
        viewModel.redeemCodeLiveData.i(checkResponseOrToast(viewModel, response))
    } catch (e: Exception) {
        viewModel.redeemCodeLiveData.i(false)
    }
}
