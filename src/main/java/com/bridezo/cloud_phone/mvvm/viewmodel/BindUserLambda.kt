/*
 * Binds a user through the login service; when checkResponseOrToast passes, it saves the returned
 * login data without the save flag and publishes it on bindLiveData.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.login.data.BindUserBody

internal suspend fun bindUser(viewModel: LoginViewModel, body: BindUserBody) {
    val response = viewModel.loginRepository.loginService.requestBindUser(body)
    if (viewModel.checkResponseOrToast(response)) {
        val requireData = response.data!!
        viewModel.saveLoginData(requireData, false)
        viewModel.bindLiveData.value = response.data
    }
}
