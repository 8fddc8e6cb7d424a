/*
 * Group callback whose no-argument call marks the policy as accepted, shows the ticked policy icon
 * and then builds the payment order on the fragment; the count and flag callbacks do nothing.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback

class NewBuyDeviceDetailPayCallback(private val fragment: NewBuyDeviceDetailFragment) :
    GroupCallback {
    override fun callback(count: Int) {

    }

    override fun checkCallback(count: Int) {

    }

    override fun callback(flag: Boolean) {

    }

    override fun callback() {
        fragment.checkPolicy = true
        fragment.binding.ivCheck.setImageResource(R.mipmap.icon_policy_select_true)
        fragment.buildPayOrder()
    }


}
