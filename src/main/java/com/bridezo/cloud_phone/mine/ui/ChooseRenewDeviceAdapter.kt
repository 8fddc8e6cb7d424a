/*
 * Lists cloud phones for renewal with name, remaining time, a logo and a selection icon. The logo
 * is loaded with Glide from the item's iconUrl when one is present; otherwise it comes from the
 * adapter-wide vipCode, which must be set before rows are bound to take effect.
 */
package com.bridezo.cloud_phone.mine.ui

import android.graphics.Color
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

/**
 * 选择设备
 */
class ChooseRenewDeviceAdapter(layoutResId: Int, data: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

    /**
     * Every row shares this one value, unlike ChooseDeviceAdapter, which reads vipCode from each
     * item; null gives the default icon.
     */
    var vipCode: String?=null

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as CloudPhone
        holder.setText(R.id.tv_name, item.instanceName)
        holder.setText(R.id.tv_time, "剩余时间:${item.expireTime}")
        // The text colours are set again on every bind, so a recycled row always starts from the
        // same colours.
        holder.setTextColor(R.id.tv_name, Color.parseColor("#333333"))
        holder.setTextColor(R.id.tv_time, Color.parseColor("#A7A099"))
        val ivLogo: QMUIRadiusImageView = holder.getView(R.id.iv_logo)
        if(!item.iconUrl.isNullOrEmpty()){
            // The default icon is shown as the placeholder while loading and as the fallback if
            // loading fails.
            Glide.with(context)
                .load(item.iconUrl)
                .placeholder(R.mipmap.jcool_icon)
                .error(R.mipmap.jcool_icon)
                .into(ivLogo)
        }else{
            val logoRes =when (vipCode) {
                "VIP1" -> R.mipmap.cloud_vip1
                "VIP2" -> R.mipmap.cloud_vip2
                "VIP3" -> R.mipmap.cloud_vip3
                "VIP4" -> R.mipmap.cloud_vip4
                else -> R.mipmap.jcool_icon
            }
            ivLogo.setImageResource(logoRes)
        }
        holder.setImageResource(
            R.id.iv_select,
            if (item.isCheck) R.mipmap.btn_choose_on else R.mipmap.icon_choose_no
        )
    }
}
