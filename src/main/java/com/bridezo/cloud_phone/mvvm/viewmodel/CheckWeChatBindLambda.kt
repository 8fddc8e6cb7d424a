/*
 * Fetches the WeChat bind status and publishes it to wechatBindStatus, with false as the fallback.
 * It then launches AliBindCheckAction on the same view model without a dialog, so the two checks
 * run one after the other.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponse

class CheckWeChatBindLambda(private val viewModel: MineViewModel) : suspend () -> Unit {

    override suspend fun invoke() {
        val response = viewModel.mineRepository.mineService
            .requestCheckWeChatBind()
        if (checkResponse(response, false)) {
            viewModel.wechatBindStatus.value = response.data
        } else {
            // A rejected check reads as unbound rather than unknown.
            viewModel.wechatBindStatus.value = false
        }
        // Chain the next bind check once the WeChat result is published
        viewModel.launchSafely(showDialog = false, action = AliBindCheckAction(viewModel))
    }
}
