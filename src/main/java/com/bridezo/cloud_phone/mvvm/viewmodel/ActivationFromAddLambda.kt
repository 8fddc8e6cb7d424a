/*
 * Sends the given activation codes in an ActivationCodeBody through the mine service and publishes
 * the response data to activationResult when invoked as a suspend function.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.mine.ActivationCodeBody

class ActivationFromAddLambda(
    private val viewModel: MineViewModel,
    private val activationCodes: ArrayList<String>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val body = ActivationCodeBody(
            activationCodes,
        )

        val response = viewModel.mineRepository.mineService.requestActivationFromAdd(body)
        // On a rejected response activationResult stays unchanged.
        if (checkResponseOrToast(viewModel, response)) {
            viewModel.activationResult.value = response.data
        }
    }
}
