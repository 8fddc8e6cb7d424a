/*
 * Used as a suspend lambda: it sends the unbind request through the view model's mine service and
 * stores whatever checkResponseOrToast returns in unbindWechatResult.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

/**
 * 解绑微信
 */
class UnbindWechatCoroutine(
    private val viewModel: MineViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        val response = viewModel.mineRepository.mineService.requestUnBindingWechat()
        viewModel.unbindWechatResult.setValue(checkResponseOrToast(viewModel, response))
    }
}
