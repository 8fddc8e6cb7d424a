/*
 * Suspend callable that sends the given proxy management body through the MineViewModel's service.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.device.data.ManageProxyBody

class ManageProxyLambda(
    private val viewModel: MineViewModel,
    private val body: ManageProxyBody
) : suspend () -> Unit {
    override suspend fun invoke() {
        with(viewModel) {
            val resp = mineRepository.mineService.requestManageProxy(body)
            if (checkResponseOrToast(resp)) {
                // Posts the request's own operationType rather than server data, so observers
                // learn which operation succeeded; a rejected response posts nothing.
                manageProxy.setValue(body.operationType)
            }
        }
    }
}
