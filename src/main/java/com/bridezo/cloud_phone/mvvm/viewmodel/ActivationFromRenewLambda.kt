package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.mine.ActivationCodeBody

class ActivationFromRenewLambda(
    private val viewModel: MineViewModel,
    private val activationCodes: ArrayList<String>,
    private val userInstanceIds: ArrayList<String>,
    private val skuId: String,
) {
    suspend operator fun invoke() {
        // Unlike the add flow, this body also carries the instance ids and the sku id. On failure
        // activationFromRenewLiveData keeps its previous value.
        val body = ActivationCodeBody(
            activationCodes,
            userInstanceIds = this.userInstanceIds,
            skuId = this.skuId,
        )

        val response = viewModel.mineRepository.getMineService().requestActivationFromRenew(body)
        if (checkResponseOrToast(viewModel, response)) {
            viewModel.activationFromRenewLiveData.value = response.data
        }
    }
}
