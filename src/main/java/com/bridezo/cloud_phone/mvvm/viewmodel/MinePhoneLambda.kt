/*
 * Decides whether a device can be opened by refetching the phone list and finding the entry whose
 * id equals deviceId. A rejected response, no matching device, replaceFlag equal to 1, or any
 * exception each end with the same centered toast and nothing posted. Otherwise the found device
 * and position go to checkReplaceLiveData, then openDevice runs with the device's instanceCode.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import android.graphics.Color
import android.view.Gravity
import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.device.data.CheckReplaceResult
import com.bridezo.cloud_phone.R
import com.blankj.utilcode.util.ToastUtils

suspend fun DeviceManageViewModel.checkMinePhone(deviceId: Long, position: Int) {
    try {
        // The list is fetched again here, so the replaceFlag check uses this response rather than
        // a cached copy.
        val deviceListResp = repository.commonService.requestMinePhone()
        if (!checkResponseOrToast(deviceListResp)) {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 100).setBgResource(R.drawable.bg_toast).setTextColor(Color.WHITE).show("设备正在升级中，请稍后重试。")

            return
        }
        val mCloudPhone =
            deviceListResp.data?.find { item -> item.id == deviceId }
            ?: run {
                ToastUtils.make().setGravity(Gravity.CENTER, 0, 100).setBgResource(R.drawable.bg_toast).setTextColor(Color.WHITE).show("设备正在升级中，请稍后重试。")

                // Because run is inline, this return leaves checkMinePhone itself, not just the
                // lambda.
                return
            }
        // replaceFlag 为 1 时提示设备升级中，其余情况（含 null）继续
        if (mCloudPhone.replaceFlag != 1) {
            // Set before openDevice is called, so any observer runs with this device and position
            // first.
            checkReplaceLiveData.setValue(CheckReplaceResult(mCloudPhone, position))
            openDevice(position, mCloudPhone.instanceCode)
        } else {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 100).setBgResource(R.drawable.bg_toast).setTextColor(Color.WHITE).show("设备正在升级中，请稍后重试。")

        }
    } catch (e: Exception) {
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 100).setBgResource(R.drawable.bg_toast).setTextColor(Color.WHITE).show("设备正在升级中，请稍后重试。")

    }
}
