/*
 * Opens DeviceActivity from the list fragment's context, passing extras that name the
 * BUY_DEVICE_MAIN fragment and the VIP1 code. Nothing is returned to the caller.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.content.Intent
import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity

/**
 * 购买设备回调
 */
class BuyDeviceCallback(private val fragment: CloudPhoneListFragment) : CommonCallBack {
    /**
     * Each call builds a fresh intent and asks mContext to start the activity.
     */
    override fun callback() {
        val intent = Intent(fragment.mContext, DeviceActivity::class.java)
        intent.putExtra("EXTRA_KEY_FRAGMENT", "BUY_DEVICE_MAIN")
        intent.putExtra("vipCode", "VIP1")
        fragment.mContext.startActivity(intent)
    }
}
