/*
 * Requests a server token for one instance and publishes it, tagged with the list position, to
 * serverTokenLiveData. A failed response shows a centered toast with the server message, or a
 * fixed fallback text when msg is null. Exceptions are caught here instead of reaching the caller.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import android.graphics.Color
import android.view.Gravity
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.ServerTokenBody
import com.blankj.utilcode.util.ToastUtils
import java.net.ConnectException
import java.net.SocketTimeoutException

internal class OpenDeviceWithPositionContinuation(
    private val viewModel: DeviceManageViewModel,
    private val instanceCode: String,
    private val position: Int
) {
    suspend operator fun invoke() {
        try {
            val body = ServerTokenBody(instanceCode)
            val baseResponse = viewModel.repository.cloudPhoneService.requestServerToken(body)
            if (baseResponse.isSuccess && baseResponse.data != null) {
                val serverTokenData = baseResponse.data
                serverTokenData!!.position = position
                viewModel.serverTokenLiveData.setValue(serverTokenData)
            } else {
                val tip = baseResponse.msg ?: "云手机打开失败，请稍候再试！"
                ToastUtils.make().setGravity(Gravity.CENTER, 0, 100).setBgResource(R.drawable.toast_bg)
                    .setTextColor(
                        Color.WHITE
                    )
                    .show(tip)
                if (baseResponse.code == 110001) {
                    // Only code 110001 triggers this list reload with argument 3; every other
                    // failure code leaves state unchanged apart from the toast.
                    viewModel.requestMineCloudPhones(3)
                }
            }
        } catch (e: Exception) {
            // Only timeouts and connection failures are reported, along with the position. Other
            // exceptions end here with no setValue call.
            if (e is SocketTimeoutException || e is ConnectException) {
                viewModel.timeoutPositionLiveData.value.setValue(position)
            }
        }
    }
}
