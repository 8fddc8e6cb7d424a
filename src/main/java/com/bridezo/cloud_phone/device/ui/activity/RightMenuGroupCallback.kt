/*
 * Handles confirmation from the right-hand menu: for tag 05 the SDK reboots the device, and for
 * any other tag the view model releases the current phone's instance by its code.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel

/**
 * 右侧菜单：操作确认回调
 */
class RightMenuGroupCallback(private val activity: CloudPhoneControlActivity) : GroupCallback {
    override fun callback() {
        if ("05" == activity.deviceTag) {
            activity.sdk05Impl.reboot()
        } else {
            (activity.viewModel as CloudPhoneViewModel).releaseInstances(
                arrayListOf(activity.cloudPhone!!.instanceCode)
            )
        }
    }

    override fun callback(i: Int) {}
    override fun checkCallback(check: Int) {}
    override fun callback(z: Boolean) {}
}
