/*
 * Requests a fresh server token for an instance and routes the outcome three ways. On success, the
 * token fields plus the caller's position and view are copied into ServerTokenSwitchData and
 * posted on serverTokenSwitchLiveData. Code 1002 posts the instance code to the failed or expired
 * holder, depending on autoSwitch. Any other result shows a toast.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import android.graphics.Color
import android.view.Gravity
import com.bridezo.cloud_phone.device.data.ServerTokenBody
import com.bridezo.cloud_phone.device.data.ServerTokenSwitchData
import com.bridezo.cloud_phone.R
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import app.toast.Strings

// 切换/请求服务器Token，return 类型 Unit
internal suspend fun DeviceManageViewModel.serverTokenSwitch(instanceCode: String, position: Int, view: QMUIRadiusImageView, autoSwitch: Boolean) {
    val response = repository.cloudPhoneService.requestServerToken(ServerTokenBody(instanceCode))
    // The !! reads assume data is present whenever isSuccess is true.
    if (response.isSuccess) {
        val tokenSwitchData = ServerTokenSwitchData(
            serverToken = response.data!!.serverToken,
            startTime = response.data!!.startTime,
            endTime = response.data!!.endTime,
            instanceCode = response.data!!.instanceCode,
            token = response.data!!.token,
            sessionId = response.data!!.sessionId,
            controlIp = response.data!!.controlIp,
            controlPort = response.data!!.controlPort,
            traceServer = response.data!!.traceServer,
            createAt = response.data!!.createAt,
            hsServerTokenVo = response.data!!.hsServerTokenVo,
            position = position,
            view = view
        )
        serverTokenSwitchLiveData.postValue(tokenSwitchData)
    } else if (response.code == 1002) {
        // Only code 1002 is split by autoSwitch, and no toast is shown on this path.
        if (autoSwitch) {
            switchFailedLiveData.postValue(instanceCode)
        } else {
            switchExpiredLiveData.postValue(instanceCode)
        }
    } else {
        // A null msg falls back to the fixed server-error text.
        val msg = response.msg ?: "服务器异常，请联系客服！"
        Strings.makeStyledToast(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE).show(msg)
    }
}
