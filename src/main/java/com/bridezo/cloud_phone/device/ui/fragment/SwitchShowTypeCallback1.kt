/*
 * On the no-argument callback, asks the fragment to open BUY_DEVICE_MAIN with vipCode VIP1. The
 * flag, int and position callbacks do nothing.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.common.base.GroupCallback

class SwitchShowTypeCallback1(f: CloudPhoneFragment) : GroupCallback {
    private val fragment = f


    override fun callback() {
        val params = mapOf("vipCode" to "VIP1")
        fragment.jumpDeviceActivity("BUY_DEVICE_MAIN", params)
    }

    override fun callback(flag: Boolean) {
    }

    override fun callback(hour: Int) {
    }

    override fun checkCallback(position: Int) {
    }

}
