package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.login.data.UpdatePwdBody
import kotlin.coroutines.Continuation

/**
 * 修改密码 (authType "2") or 设置密码 (authType "1") of the account with the SMS code sent to it;
 * updatePasswordResult gets true when the server accepted it.
 */
class UpdatePasswordCoroutine(
    private val viewModel: MineViewModel,
    private val verifyCode: String,
    private val password: String,
    private val account: String,
    private val authType: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null
) : suspend () -> Unit {
    override suspend fun invoke() {
        val response = viewModel.mineRepository.commonService
            .requestUpdatePassword(UpdatePwdBody(verifyCode, password, account, authType))
        if (checkResponseOrToast(viewModel, response)) {
            viewModel.updatePasswordResult.setValue(true)
        }
    }
}
