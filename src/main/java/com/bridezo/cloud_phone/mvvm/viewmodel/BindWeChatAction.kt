/*
 * Suspend action that wraps an openId in BindWeChatBody, sends it through requestBindWechat and
 * publishes the checked result to bindWechatResult.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.mine.BindWeChatBody

/**
 * 绑定微信的实现
 */
class BindWeChatAction(
    private val viewModel: MineViewModel,
    private val openId: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        val body = BindWeChatBody(openId)
        // An exception thrown by this request is not caught, so bindWechatResult then stays
        // unchanged.
        val response = viewModel.mineRepository.mineService.requestBindWechat(body)
        // Both outcomes reach bindWechatResult.setValue, with false on a failed check.
        viewModel.bindWechatResult.setValue(checkResponseOrToast(viewModel, response))
    }
}
