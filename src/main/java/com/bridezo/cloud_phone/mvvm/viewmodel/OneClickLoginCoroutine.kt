/*
 * Performs one-click login with process id, token, auth code and optional device identifiers. On
 * success it stores login platform 4 and saves the login data. On failure it shows a centered
 * toast. loginUserLiveData receives the response data in both cases.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import android.graphics.Color
import android.view.Gravity
import com.bridezo.cloud_phone.login.data.OneClickLoginBody
import com.bridezo.cloud_phone.R
import com.blankj.utilcode.util.SPUtils
import app.toast.Strings

internal suspend fun LoginViewModel.oneClickLoginCoroutine(
    processId: String,
    token: String,
    authCode: String,
    imei: String?,
    oaid: String?
) {
    val body = OneClickLoginBody(
        processId,
        token,
        authCode,
        imei,
        oaid
    )
    val oneClickLoginResponse = loginRepository.loginService.requestOneClickLogin(body)
    val data = if (oneClickLoginResponse.isSuccess()) {
        SPUtils.getInstance().put("SP_LOGIN_PLATFORM", 4)
        // A successful response must carry data, or the non-null assertion throws here.
        oneClickLoginResponse.data!! // 返回登录信息
    } else {
        val s = "一键登录失败，请使用其它方式登录！"
        Strings.make(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE).show(s)
        null
    }
    if (data != null) saveLoginData(data, false)
    // This is also posted on failure, carrying whatever data the failed response holds, possibly
    // null.
    loginUserLiveData.setValue(oneClickLoginResponse.data)
}
