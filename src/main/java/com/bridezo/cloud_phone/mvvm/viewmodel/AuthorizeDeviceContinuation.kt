package com.bridezo.cloud_phone.mvvm.viewmodel

internal class AuthorizeDeviceContinuation(private val viewModel: MineViewModel) {
    suspend operator fun invoke() {
        // Exceptions are not caught here and reach the caller. Null data and rejected responses
        // both give an empty list.
        val baseResponse = viewModel.mineRepository.mineService.requestCanAuthorizeDevice()
        if (baseResponse.isSuccess) {
            viewModel.authorizeLiveData.value.i(baseResponse.data ?: ArrayList())
        } else {
            viewModel.authorizeLiveData.value.i(ArrayList())
        }
    }
}
