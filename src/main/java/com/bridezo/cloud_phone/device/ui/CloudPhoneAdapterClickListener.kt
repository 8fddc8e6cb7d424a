/*
 * Routes a click on one cloud phone row to the adapter's listener, choosing the action by the
 * fixed type code given at construction; nothing happens when no listener is set.
 */
package com.bridezo.cloud_phone.device.ui

import android.view.View
import com.bridezo.cloud_phone.device.data.CloudPhone

class CloudPhoneAdapterClickListener(
    private val adapter: CloudPhoneAdapter,
    private val item: CloudPhone,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val data = item
        // Codes 0, 1 and 3 call onRenewAction with false and code 2 with true; 4 calls
        // onOperateAction, 5 calls onReGet, and any other code calls onHideFailTip.
        when (type) {
            0 -> {
                //续费
                adapter.listener?.onRenewAction(data, false)
            }

            1 -> {
                adapter.listener?.onRenewAction(data, false)
            }

            2 -> {
                adapter.listener?.onRenewAction(data, true)
            }

            3 -> {
                adapter.listener?.onRenewAction(data, false)
            }

            4 -> {
                //操作
                adapter.listener?.onOperateAction(data)
            }

            5 -> {
                //重新获取
                adapter.listener?.onReGet(data)
            }

            else -> {
                adapter.listener?.onHideFailTip(data)
            }
        }
    }

}
