/*
 * Sends a code, new password and phone number to reset a password, and posts true to
 * resetPasswordLiveData when the response check passes.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.login.data.UpdatePwdBody

internal suspend fun LoginViewModel.resetPasswordCoroutine(
    code: String,
    password: String,
    phoneNum: String
) {
    val body = UpdatePwdBody(code, password, phoneNum)
    val baseResponse = loginRepository.loginService.requestResetPassword(body)
    baseResponse.also { response ->
        if (checkResponseOrToast(this, response)) {
            // Failure posts nothing, so false is never emitted from here.
            resetPasswordLiveData.setValue(true)
        }
    }
}
