/*
 * Asks the common service whether a password is set and publishes the answer to hasPasswordResult.
 * Success is judged only by response.isSuccess(), not by the toast helper.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

import kotlin.coroutines.Continuation

class CheckHasPasswordLambda(private val viewModel: MineViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null
) : suspend () -> Unit {

    override suspend fun invoke() {
        val response = viewModel.mineRepository.commonService
            .requestCheckHasPassword()
        if (response.isSuccess()) {
            viewModel.hasPasswordResult.value = response.data
        } else {
            // A failed response clears the value to null so no earlier answer lingers.
            viewModel.hasPasswordResult.value = null
        }
    }
}
