/*
 * Sends a password update built from code, password, phoneNum and type, and sets
 * updatePasswordLiveData to true only when checkResponseOrToast accepts it.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.login.data.UpdatePwdBody

suspend fun LoginViewModel.updatePassword(
    code: String,
    password: String,
    phoneNum: String,
    type: String
) {
    val resp = loginRepository.commonService
        .requestUpdatePassword(UpdatePwdBody(code, password, phoneNum, type))
    if (checkResponseOrToast(resp)) {
        updatePasswordLiveData.setValue(true)
    }
}
