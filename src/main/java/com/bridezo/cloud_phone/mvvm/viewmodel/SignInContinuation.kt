package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.device.data.SignInBody

internal class SignInContinuation(
    private val viewModel: CloudPhoneViewModel,
    private val body: SignInBody
) {
    suspend operator fun invoke() {
        val baseResponse = viewModel.repository.cloudPhoneService.requestSignIn(body)
        // A rejected response produces no setValue call, and exceptions reach the caller, so
        // signInLiveData only ever receives successful data.
        if (checkResponseOrToast(viewModel, baseResponse)) {
            baseResponse.data?.let { viewModel.phoneExpireTime.setValue(it) }
        }
    }
}
