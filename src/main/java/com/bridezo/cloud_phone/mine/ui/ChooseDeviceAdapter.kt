/*
 * Lists cloud phones to choose from, showing each one's name, remaining time, a logo picked from
 * its vipCode and a checked or unchecked icon from isCheck.
 */
package com.bridezo.cloud_phone.mine.ui

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

/**
 * 选择设备
 */
class ChooseDeviceAdapter(data: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_choose_renew_device, data) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as CloudPhone
        holder.setText(R.id.tv_name, item.instanceName)
        holder.setText(R.id.tv_time, "剩余时间:${item.expireTime}")
        val ivLogo: QMUIRadiusImageView = holder.getView(R.id.iv_logo)
        // VIP1 to VIP4 each map to their own logo; any other code, including null, uses the
        // default icon.
        val logoRes = when (item.vipCode) {
            "VIP1" -> R.mipmap.cloud_vip1
            "VIP2" -> R.mipmap.cloud_vip2
            "VIP3" -> R.mipmap.cloud_vip3
            "VIP4" -> R.mipmap.cloud_vip4
            else -> R.mipmap.jcool_icon
        }
        ivLogo.setImageResource(logoRes)
        // The icon reflects isCheck when the row is bound, so a changed flag appears only after
        // the row is bound again.
        holder.setImageResource(
            R.id.iv_select,
            if (item.isCheck) R.mipmap.icon_choose_yes else R.mipmap.icon_choose_no
        )
    }
}
