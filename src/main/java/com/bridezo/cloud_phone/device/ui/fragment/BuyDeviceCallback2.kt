/*
 * Starts DeviceActivity exactly as BuyDeviceCallback does, with the same BUY_DEVICE_MAIN fragment
 * key and VIP1 code extras.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.content.Intent
import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity

/**
 * 购买设备回调
 */
class BuyDeviceCallback2(private val fragment: CloudPhoneListFragment) : CommonCallBack {
    /**
     * Each call builds a fresh intent from the fragment's mContext.
     */
    override fun callback() {
        val intent = Intent(fragment.mContext, DeviceActivity::class.java)
        intent.putExtra("EXTRA_KEY_FRAGMENT", "BUY_DEVICE_MAIN")
        intent.putExtra("vipCode", "VIP1")
        fragment.mContext.startActivity(intent)
    }
}
