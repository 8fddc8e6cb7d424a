/*
 * Requests a server token for one instance and, on success, tags it with the list position before
 * passing it to i on openDeviceLiveData's value. On failure it shows a centered toast with the
 * server message, or a fixed fallback text when msg is null. It may then report the instance code
 * as missing.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import android.graphics.Color
import android.view.Gravity
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.ServerTokenBody
import app.toast.Strings as Commons

internal class OpenDeviceContinuation(
    private val viewModel: DeviceManageViewModel,
    private val instanceCode: String,
    private val position: Int
) {
    suspend operator fun invoke() {
        val body = ServerTokenBody(instanceCode)
        val baseResponse = viewModel.repository.cloudPhoneService.requestServerToken(body)
        if (baseResponse.isSuccess && baseResponse.data != null) {
            val serverTokenData = baseResponse.data
            serverTokenData!!.position = position
            viewModel.openDeviceLiveData.value.i(serverTokenData)
        } else {
            val tip = baseResponse.msg ?: "云手机打开失败，请稍候再试！"
            Commons.makeStyledToast(
                Gravity.CENTER,
                0,
                100,
                R.drawable.toast_bg,
                Color.WHITE
            ).show(tip)
            // The instance code goes to deviceNotFoundLiveData when the code is 1002, or when
            // another code comes with a message containing the fixed not-found text; other
            // failures only show the toast.
            if (baseResponse.code != 1002) {
                if (baseResponse.msg != null && baseResponse.msg!!
                        .contains("设备不存在")
                ) {
                    viewModel.deviceNotFoundLiveData.value.i(instanceCode)
                }
            } else {
                viewModel.deviceNotFoundLiveData.value.i(instanceCode)
            }
        }
    }
}
