/*
 * Saves the chosen payment way on the fragment and updates its tvWay label and ivPayWay icon to
 * match, showing Alipay for 1 and WeChat for any other value.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.widget.ImageView
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.PayWayChooseCallBack

class PayWayChooseCallback(private val fragment: BuyDeviceDetailFragment) : PayWayChooseCallBack {
    /**
     * @param payWay   1支付宝，其他为微信
     */
    override fun callback(payWay: Int) {
        fragment.payWays = payWay
        // Both views are looked up on each call, and the !! throws if the fragment's view has
        // already been destroyed.
        fragment.view?.findViewById<TextView>(R.id.tvWay)!!.apply {
            text = if (payWay == 1) {
                fragment.view?.findViewById<ImageView>(R.id.ivPayWay)!!
                    .setImageResource(R.mipmap.icon_small_alipay)
                "支付宝"
            } else {
                fragment.view?.findViewById<ImageView>(R.id.ivPayWay)!!
                    .setImageResource(R.mipmap.icon_small_wechat)
                "微信"
            }
        }
    }
}
