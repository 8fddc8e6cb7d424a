package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.mine.ActivationCodeBody

class ActivationFromRenewLambda(
    private val viewModel: MineViewModel,
    private val activationCodes: ArrayList<String>,
    private val userInstanceIds: ArrayList<String>,
    private val skuId: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Unlike the add flow, this body also carries the instance ids and the sku id. On failure
        // activationResult keeps its previous value.
        val body = ActivationCodeBody(
            activationCodes,
            userInstanceIds = this.userInstanceIds,
            skuId = this.skuId,
        )

        val response = viewModel.mineRepository.mineService.requestActivationFromRenew(body)
        if (checkResponseOrToast(viewModel, response)) {
            viewModel.activationResult.value = response.data
        }
    }
}
