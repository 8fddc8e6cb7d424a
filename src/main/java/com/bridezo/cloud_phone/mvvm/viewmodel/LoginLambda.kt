/*
 * Logs in by password when loginBody is null and with loginBody otherwise; on a checked success it
 * records the login platform and saves the login data.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.login.data.LoginBody
import com.bridezo.cloud_phone.login.data.LoginPwdBody
import com.blankj.utilcode.util.SPUtils

internal suspend fun login(
    loginBody: LoginBody?,
    viewModel: LoginViewModel,
    loginPwdBody: LoginPwdBody?,
    needSave: Boolean
) {

    // loginPwdBody must be non-null whenever loginBody is null.
    val response = if (loginBody == null) {
        viewModel.loginRepository.loginService.requestLoginByPwd(loginPwdBody!!)
    } else {
        viewModel.loginRepository.loginService.requestLogin(loginBody)
    }

    if (viewModel.checkResponseOrToast(response)) {
        SPUtils.getInstance().put("SP_LOGIN_PLATFORM", 1)
        viewModel.saveLoginData(response.data!!, needSave)
    }
    // This is set even on failure, so observers may receive null.
    viewModel.loginUserLiveData.value = response.data
}
