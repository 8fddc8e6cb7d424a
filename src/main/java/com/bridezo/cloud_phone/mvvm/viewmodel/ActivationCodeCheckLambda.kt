package com.bridezo.cloud_phone.mvvm.viewmodel

/**
 * @description: 激活码检查
 */
class ActivationCodeCheckLambda(
    private val viewModel: MineViewModel,
    private val activationCodes: ArrayList<String>
) : suspend () -> Unit {

    override suspend fun invoke() {
        val response = viewModel.mineRepository.getMineService()
            .requestCheckCode(activationCodes)
        // On failure observers receive null, so they must treat null as a failed check rather than
        // as empty results.
        if (viewModel.checkResponseOrToast(response)) {
            viewModel.activationCodeLiveData.value = response.data
        } else {
            viewModel.activationCodeLiveData.value = null
        }
    }
}
