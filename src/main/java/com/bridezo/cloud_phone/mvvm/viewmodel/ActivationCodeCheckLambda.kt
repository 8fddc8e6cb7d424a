/*
 * Sends the activationCodes list to the mine service's check endpoint. It publishes the returned
 * data to renewCheckResult when checkResponseOrToast accepts the response, and null otherwise.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

/**
 * @description: 激活码检查
 */
class ActivationCodeCheckLambda(
    private val viewModel: MineViewModel,
    private val activationCodes: ArrayList<String>
) : suspend () -> Unit {

    override suspend fun invoke() {
        val response = viewModel.mineRepository.mineService
            .requestCheckCode(activationCodes)
        if (viewModel.checkResponseOrToast(response)) {
            viewModel.renewCheckResult.value = response.data
        } else {
            // Clearing to null keeps an earlier result from staying visible after a rejected
            // check.
            viewModel.renewCheckResult.value = null
        }
    }
}
