/*
 * Fetches the authorizable devices and publishes them to canAuthorizeDevices when invoked as a
 * suspend lambda.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import kotlin.coroutines.Continuation

internal class AuthorizeDeviceContinuation(private val viewModel: MineViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null
) : suspend () -> Unit {
    override suspend fun invoke() {
        val baseResponse = viewModel.mineRepository.mineService.requestCanAuthorizeDevice()
        if (baseResponse.isSuccess) {
            // Null data and a failed response both publish an empty list, so observers never
            // receive null.
            viewModel.canAuthorizeDevices.setValue(baseResponse.data ?: ArrayList())
        } else {
            viewModel.canAuthorizeDevices.setValue(ArrayList())
        }
    }
}
