/*
 * Shows each VipTip as an icon resource and a line of text. Items must be VipTip, or the cast in
 * convert throws.
 */
package com.bridezo.cloud_phone.device.ui

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.utils.VipTip
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VipTipAdapter(listData: ArrayList<Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_vip_tip, listData) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val vipTip = item as VipTip
        holder.setImageResource(R.id.up_tip_icon, vipTip.icon)
        holder.setText(R.id.up_tip, vipTip.text)
    }
}
