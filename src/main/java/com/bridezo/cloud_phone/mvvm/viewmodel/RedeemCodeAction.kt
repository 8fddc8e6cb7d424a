/*
 * Suspend action that submits a redemption code through commonService and publishes to
 * redeemResult whether it succeeded.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import kotlin.coroutines.Continuation

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

/**
 * 处理兑换码输入的动作实现
 */
class RedeemCodeAction(
    private val viewModel: MineViewModel,
    private val redemptionCode: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val response = viewModel.mineRepository.commonService.requestApplyRedemptionCode(redemptionCode)
            viewModel.redeemResult.setValue(checkResponseOrToast(viewModel, response))
        } catch (e: Exception) {
            viewModel.redeemResult.setValue(false)
        }
    }
}
