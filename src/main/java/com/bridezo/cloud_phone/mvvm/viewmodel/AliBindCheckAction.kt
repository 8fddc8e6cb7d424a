/*
 * Asks the server whether an Ali account is bound and publishes the returned data to aliBindInfo,
 * or null when the response check fails, so observers see earlier binding data cleared.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

class AliBindCheckAction(private val viewModel: MineViewModel) : suspend () -> Unit {

    override suspend fun invoke() {
        val response = viewModel.mineRepository.mineService.requestCheckAliBind()
        if (viewModel.checkResponseOrToast(response)) {
            viewModel.aliBindInfo.value = response.data
        } else {
            viewModel.aliBindInfo.value = null
        }
    }
}
