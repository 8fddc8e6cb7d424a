/*
 * Routes a click on a cloud phone row in the multi adapter to its callback, choosing the call by
 * the fixed type code; nothing happens when no callback is set.
 */
package com.bridezo.cloud_phone.device.ui

import android.view.View
import com.bridezo.cloud_phone.device.data.CloudPhone

class CloudPhoneMultiAdapterClickListener(
    private val adapter: CloudPhoneMultiAdapter,
    private val item: CloudPhone,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val data = item
        // Code 0 calls renewCallback with true and code 1 with false; 2 calls callback, 3 calls
        // onReGet, and any other code calls onHideFailTip.
        when (type) {
            0 -> {
                //续费
                adapter.callback?.renewCallback(data, true)
            }

            1 -> {
                //续费
                adapter.callback?.renewCallback(data, false)
            }

            2 -> {
                adapter.callback?.callback(data)
            }

            3 -> {
                //重新获取
                adapter.callback?.onReGet(data)
            }

            else -> {
                adapter.callback?.onHideFailTip(data)
            }
        }
    }

}
