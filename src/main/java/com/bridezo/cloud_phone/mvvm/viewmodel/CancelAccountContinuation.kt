/*
 * Requests account cancellation with the given verify code and publishes the boolean result of
 * checkResponseOrToast to logOffLiveData; exceptions propagate to the caller.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

internal class CancelAccountContinuation(
    private val viewModel: MineViewModel,
    private val verifyCode: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        val baseResponse = viewModel.mineRepository.mineService.requestCancelAccount(verifyCode)
        viewModel.logOffLiveData.setValue(checkResponseOrToast(viewModel, baseResponse))
    }
}
