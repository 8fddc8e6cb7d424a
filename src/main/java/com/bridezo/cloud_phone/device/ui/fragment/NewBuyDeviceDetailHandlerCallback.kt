/*
 * Group callback for the new-purchase detail screen where only the no-argument callback acts. It
 * opens DeviceActivity on its payment-result view, passing the fragment's order number and pay
 * ways.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.content.Intent
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity

class NewBuyDeviceDetailHandlerCallback(private val fragment: NewBuyDeviceDetailFragment) :
    GroupCallback {
    override fun callback(count: Int) {

    }

    override fun checkCallback(count: Int) {

    }

    override fun callback(flag: Boolean) {

    }

    override fun callback() {
        val intent = Intent(fragment.requireActivity(), DeviceActivity::class.java)
        intent.putExtra("EXTRA_KEY_FRAGMENT", "PAY_RESULT")
        // The !! throws if the fragment has no order number yet, so callback() must run only after
        // one is set.
        intent.putExtra("orderNo", fragment.orderNo!!)
        intent.putExtra("payWays", fragment.payWays)
        fragment.startActivity(intent)
    }
}
