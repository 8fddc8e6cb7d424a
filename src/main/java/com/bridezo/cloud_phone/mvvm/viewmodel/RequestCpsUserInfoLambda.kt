/*
 * Fetches the Cps user info via mineRepository.mineService and sets the response data on
 * cpsUserInfoLiveData only when checkResponseOrToast accepts it. A rejected response leaves that
 * value untouched.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import kotlin.coroutines.Continuation

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

//Cps用户信息
class RequestCpsUserInfoLambda(
    private val viewModel: MineViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null
) : suspend () -> Unit {
    override suspend fun invoke() {
        with(viewModel) {
            val response =
                mineRepository.mineService.requestCpsUserInfo()
            if (checkResponseOrToast(response)) {
                cpsUserInfoLiveData.setValue( response.data)
            }
        }
    }
}
