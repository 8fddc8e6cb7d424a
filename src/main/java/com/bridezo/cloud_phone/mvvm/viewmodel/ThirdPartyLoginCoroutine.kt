/*
 * Logs in through QQ or WeChat depending on loginType. When the response check passes, it
 * publishes the result to thirdLoginLiveData, tagged with the request's unionId and the loginType.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.login.data.ThirdLoginBody
import com.blankj.utilcode.util.SPUtils

/**
 * 第三方登录
 */
internal suspend fun LoginViewModel.thirdPartyLoginCoroutine(
    loginType: Int,
    body: ThirdLoginBody,
    needSave: Boolean
) {
    val result = when (loginType) {
        // Only 1 selects QQ, and every other value falls back to WeChat.
        1 -> loginRepository.loginService.requestQQLogin(body)
        else -> loginRepository.loginService.requestWeChatLogin(body)
    }
    result.also { response ->
        if (checkResponseOrToast(this, response)) {
            val data = response.data!!
            // Only a bound account stores the platform (QQ 3, WeChat 2) and saves user data.
            // Unbound results are still published.
            if (data.bind) {
                val platform = when (loginType) {
                    1 -> 3
                    else -> 2
                }
                SPUtils.getInstance().put("SP_LOGIN_PLATFORM", platform)
                saveLoginData(data.userInfo, needSave)
            }
            data.unionId = body.unionId
            data.loginType = loginType
            thirdLoginLiveData.setValue(data)
        }
    }
}
