/*
 * Requests a restart of the given cloud phone instances. When the check passes, it sets
 * instanceLiveData to true and shows a toast about the one-minute outage.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import android.graphics.Color
import android.view.Gravity
import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.device.data.OperateBody
import com.bridezo.cloud_phone.R
import com.blankj.utilcode.util.ToastUtils

/**
 * 重启云手机实现
 */
suspend fun restartPhoneAction(viewModel: DeviceManageViewModel, instanceCodes: ArrayList<String>) {
    val body = OperateBody(instanceCodes)
    val response = viewModel.repository.cloudPhoneService.requestRestartPhone(body)
    if (checkResponseOrToast(viewModel, response)) {
        viewModel.instanceLiveData.setValue(true)
        // The toast is centred and offset 100 down, with the bg_toast background and white text.
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 100).setBgResource(R.drawable.bg_toast)
            .setTextColor(Color.WHITE).show("云手机将在一分钟内重启，期间无法操作！");
    }
}
