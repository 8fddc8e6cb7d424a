/*
 * Renders CloudPhone rows for a device popup. A checked row gets a solid background. The icon
 * comes from iconUrl through Glide, or, when there is no URL, from a local image picked by vipCode
 * and deviceVersionCode.
 */
package com.bridezo.cloud_phone.device.ui

import android.graphics.Color
import android.widget.ImageView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PopupDeviceAdapter(listData: ArrayList<Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_popup_device, listData) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val yunPhoneIns = item as CloudPhone
        // Both colors share one RGB, and the second has alpha 00. Unchecked rows are therefore
        // fully transparent, which undoes the highlight on recycled rows.
        if (yunPhoneIns.isCheck) {
            holder.setBackgroundColor(R.id.device, Color.parseColor("#2E2E37"));
        } else {
            holder.setBackgroundColor(R.id.device, Color.parseColor("#002E2E37"));
        }
        holder.setText(R.id.shebei_name, yunPhoneIns.instanceName)
        // A version with no case here falls to the tier's _8 image; for example, VIP2 with V11
        // gives yunjin_vip2_8. Any vipCode outside VIP1 to VIP4, null included, gives
        // yunjin_default.
        if (yunPhoneIns.iconUrl.isNullOrEmpty()) {
            // 如果图片url为空，则根据真实机规格展示图片
            val drawable: Int = when (yunPhoneIns.vipCode) {
                "VIP1" -> when (yunPhoneIns.deviceVersionCode) {
                    "V10" -> R.mipmap.yunjin_vip1_10
                    "V11" -> R.mipmap.yunjin_vip1_11
                    "V12" -> R.mipmap.yunjin_vip1_12
                    "V15" -> R.mipmap.yunjin_vip1_15
                    else -> R.mipmap.yunjin_vip1_8
                }

                "VIP2" -> when (yunPhoneIns.deviceVersionCode) {
                    "V10" -> R.mipmap.yunjin_vip2_10
                    "V12" -> R.mipmap.yunjin_vip2_12
                    "V15" -> R.mipmap.yunjin_vip2_15
                    else -> R.mipmap.yunjin_vip2_8
                }

                "VIP3" -> when (yunPhoneIns.deviceVersionCode) {
                    "V12" -> R.mipmap.yunjin_vip3_12
                    "V10" -> R.mipmap.yunjin_vip3_10
                    else -> R.mipmap.yunjin_vip3_8
                }

                "VIP4" -> when (yunPhoneIns.deviceVersionCode) {
                    "V12" -> R.mipmap.yunjin_vip4_12
                    "V10" -> R.mipmap.yunjin_vip4_10
                    else -> R.mipmap.yunjin_vip4_8
                }


                else -> {
                    R.mipmap.yunjin_default
                }
            }
            // Clearing cancels any Glide load still pending on this recycled ImageView, so a URL
            // request made for an earlier item can't finish later and replace the local image.
            Glide.with(context).clear(holder.getView<ImageView>(R.id.cloud_phone))
            holder.setImageResource(R.id.cloud_phone, drawable)
        } else {
            // The default image shows while the URL loads and stays if the load fails.
            Glide.with(context)
                .load(yunPhoneIns.iconUrl)
                .placeholder(R.mipmap.yunjin_default)
                .error(R.mipmap.yunjin_default)
                .into(holder.getView<ImageView>(R.id.cloud_phone))
        }
    }
}
