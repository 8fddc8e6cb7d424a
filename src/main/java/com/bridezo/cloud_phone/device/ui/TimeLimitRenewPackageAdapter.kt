/*
 * Adapter for DevicePackage rows in item_time_limit_renew_package. It holds an optional buy-button
 * callback, which starts as null and is set by the host through setCallback.
 */
package com.bridezo.cloud_phone.device.ui

import com.bridezo.cloud_phone.common.base.OnClickBuyButtonCallback

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.DevicePackage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TimeLimitRenewPackageAdapter(data: MutableList<out Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(
        R.layout.item_time_limit_renew_package, @Suppress("UNCHECKED_CAST") (data as MutableList<Any>)
    ) {
    private var callback: OnClickBuyButtonCallback? = null

    fun setCallback(callback: OnClickBuyButtonCallback) {
        this.callback = callback
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val ddp = item as DevicePackage
        holder.setText(R.id.package_name, ddp.packageName)
        ddp.salePrice
        // 绑定到此处总会抛出空指针异常
        throw NullPointerException()
    }
}
