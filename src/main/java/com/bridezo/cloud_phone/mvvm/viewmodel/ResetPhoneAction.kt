/*
 * Requests a factory reset of the given cloud phone instances. When the check passes, it flags
 * instanceLiveData and shows a toast warning of about three minutes' outage.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import android.graphics.Color
import android.view.Gravity
import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.device.data.OperateBody
import com.bridezo.cloud_phone.R
import com.blankj.utilcode.util.ToastUtils

/**
 * 重置云手机触发动作实现
 */
suspend fun resetPhoneAction(viewModel: DeviceManageViewModel, instanceCodes: ArrayList<String>) {
    val body = OperateBody(instanceCodes)
    val response = viewModel.repository.cloudPhoneService.requestResetPhone(body)
    if (checkResponseOrToast(viewModel, response)) {
        // Only a passing check sets true, and a failed check publishes nothing here.
        viewModel.instanceLiveData.setValue(true)
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 100).setBgResource(R.drawable.bg_toast)
            .setTextColor(Color.WHITE).show("云手机将在三分钟内恢复出厂设置，期间无法操作！");
    }
}
