/*
 * Calls the Ali unbind endpoint and stores checkResponseOrToast's verdict in unbindAliResult, so
 * both success and rejection are published.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.common.base.BaseViewModel

class UnbindAliLambda(
    private val viewModel: MineViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        with(viewModel) {
            mineRepository.mineService.requestUnBindAli().let {
                unbindAliResult.setValue(checkResponseOrToast(this, it))
            }
        }
    }
}
