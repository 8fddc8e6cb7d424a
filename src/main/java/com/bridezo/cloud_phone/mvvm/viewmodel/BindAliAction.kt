package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.mine.AliBind

/**
 *  绑定支付宝实现
 */
suspend fun bindAliAction(viewModel: MineViewModel, phone: String, name: String) {
    val bind = AliBind(phone, name)
    val response = viewModel.mineRepository.getMineService().requestBindAli(bind)
    // A failed check is passed on as false rather than skipped, unlike the phone actions.
    viewModel.bindAliLiveData.i(checkResponseOrToast(viewModel, response))
}
