/*
 * Lists MultiGroupPackageData entries with a label built from vipCode and channelCode and a
 * selection icon from isCheck.
 */
package com.bridezo.cloud_phone.mine.ui

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.MultiGroupPackageData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 选择GB套餐
 */
class ChooseMultiGBPackageAdapter(data: MutableList<MultiGroupPackageData>) :
    BaseQuickAdapter<MultiGroupPackageData, BaseViewHolder>(R.layout.item_choose_gb_package, data) {

    override fun convert(holder: BaseViewHolder, item: MultiGroupPackageData) {
        // CUSTOM_B and CUSTOM_Z show fixed labels and hide the icon. Other entries show vipName
        // with a B suffix when channelCode is "baidu" and a Z suffix otherwise, so vipName "VIP2"
        // with "baidu" gives "VIP2-B型".
        holder.setText(
            R.id.tv_package,
            when (item.vipCode) {
                "CUSTOM_B" -> {
                    holder.setGone(R.id.iv_select, true)
                    "定制套餐-B型"
                }

                "CUSTOM_Z" -> {
                    holder.setGone(R.id.iv_select, true)
                    "定制套餐-Z型"
                }

                else -> {
                    holder.setGone(R.id.iv_select, false)
                    if (item.channelCode == "baidu") {
                        "${item.vipName}-B型"
                    } else {
                        "${item.vipName}-Z型"
                    }

                }
            }
        )
        // The image is set even when the icon is hidden.
        holder.setImageResource(
            R.id.iv_select,
            if (item.isCheck) R.mipmap.btn_multi_choose_on else R.mipmap.icon_choose_no
        )
    }
}
