package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.device.data.OperateBody

class MineRestartPhoneAction(private val viewModel: MineViewModel, private val instanceCodes: ArrayList<String>) {

    suspend operator fun invoke() {
        val operateBody = OperateBody(instanceCodes)
        val result = viewModel.mineRepository.getMineService().requestRestartPhone(operateBody)
        // Only true is ever sent to restartLiveData; a failed check sends nothing.
        if (viewModel.checkResponseOrToast(result)) {
            viewModel.restartLiveData.value.i(true)
        }
    }
}
