/*
 * Suspend action that sends the phone and name to requestBindAli and publishes the checked outcome
 * to bindAliResult.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.mine.AliBind

/**
 *  绑定支付宝实现
 */
class BindAliAction(
    private val viewModel: MineViewModel,
    private val phone: String,
    private val name: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        val bind = AliBind(phone, name)
        val response = viewModel.mineRepository.mineService.requestBindAli(bind)
        // The Boolean from checkResponseOrToast is published either way, so observers also see
        // failures.
        viewModel.bindAliResult.setValue(checkResponseOrToast(viewModel, response))
    }
}
