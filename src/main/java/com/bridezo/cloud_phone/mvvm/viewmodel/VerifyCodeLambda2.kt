/*
 * Requests a verification code and reports the result through loginLiveData: true with a centered
 * toast on an accepted response, false otherwise.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import android.graphics.Color
import android.view.Gravity
import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.bridezo.cloud_phone.R
import com.blankj.utilcode.util.ToastUtils

suspend fun LoginViewModel.verifyCodeRequest(body: GetVerifyCodeBody) {
    val response = loginRepository.commonService.requestVerifyCode(body)
    if (checkResponseOrToast(response)) {
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 100).setBgResource(R.drawable.bg_toast).setTextColor(Color.WHITE).show("验证码已发送至您的手机")
        loginLiveData.setValue(true)
    } else {
        // An exception thrown by the request is not caught here, so in that case neither value is
        // posted.
        loginLiveData.setValue(false)
    }
}
