/*
 * When called, moves the owning fragment to a PayResultFragment built from its order number and
 * chosen payment way.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.common.base.CommonCallBack

class PayResultCallback(private val fragment: BuyDeviceDetailFragment) : CommonCallBack {
    override fun callback() {
        fragment.start(PayResultFragment.newInstance(fragment.getOrderNo(), fragment.getPayWays()))
    }
}
