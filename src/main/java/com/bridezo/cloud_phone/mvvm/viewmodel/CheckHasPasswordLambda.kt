package com.bridezo.cloud_phone.mvvm.viewmodel

class CheckHasPasswordLambda(private val viewModel: MineViewModel) : suspend () -> Unit {

    override suspend fun invoke() {
        val response = viewModel.mineRepository.getCommonService()
            .requestCheckHasPassword()
        // This uses isSuccess rather than checkResponseOrToast, so a failure shows no toast and
        // publishes null.
        if (response.isSuccess()) {
            viewModel.hasPasswordLiveData.value = response.data
        } else {
            viewModel.hasPasswordLiveData.value = null
        }
    }
}
