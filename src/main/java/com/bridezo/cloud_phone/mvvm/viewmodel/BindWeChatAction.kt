package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.mine.BindWeChatBody

/**
 * 绑定微信的实现
 */
suspend fun bindWeChatAction(viewModel: MineViewModel, openId: String) {
    val body = BindWeChatBody(openId)
    val response = viewModel.mineRepository.getMineService().requestBindWechat(body)
    // Both outcomes reach bindWeChatLiveData.i, with false on a failed check.
    viewModel.bindWeChatLiveData.i(checkResponseOrToast(viewModel, response))
}
