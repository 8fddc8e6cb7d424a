/*
 * Sends a restart request for the given instance codes through the mine service and signals
 * success on restartAction.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.device.data.OperateBody

/**
 * Implementing suspend () -> Unit lets the action be passed anywhere a suspending block is
 * expected.
 */
class MineRestartPhoneAction(private val viewModel: MineViewModel, private val instanceCodes: ArrayList<String>) : suspend () -> Unit {

    override suspend fun invoke() {
        val operateBody = OperateBody(instanceCodes)
        val result = viewModel.mineRepository.mineService.requestRestartPhone(operateBody)
        // Only true is ever sent to restartAction; a failed check sends nothing.
        if (viewModel.checkResponseOrToast(result)) {
            viewModel.restartAction.setValue(true)
        }
    }
}
