/*
 * Lists package groups, cast from Any to NewGroupPackageData, each with a label chosen by vipCode
 * and a selection icon from isCheck.
 */
package com.bridezo.cloud_phone.mine.ui

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.NewGroupPackageData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 选择GB套餐
 */
class ChooseGBPackageAdapter(layoutResId: Int, data: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as NewGroupPackageData
        // The three custom codes show fixed labels, hide the selection icon and show tv_desc; any
        // other code shows groupDesc with the icon visible and tv_desc hidden. Every branch sets
        // both views, so a recycled row never keeps the visibility from a different branch.
        holder.setText(R.id.tv_package,
            when (item.vipCode) {

                "CUSTOM_99" -> {
                    holder.setGone(R.id.iv_select, true)
                    holder.setGone(R.id.tv_desc, false)
                    "定制套餐 99天"
                }

                "CUSTOM-B" -> {
                    holder.setGone(R.id.iv_select, true)
                    holder.setGone(R.id.tv_desc, false)
                    "定制套餐-B "
                }

                "CUSTOM-Z" -> {
                    holder.setGone(R.id.iv_select, true)
                    holder.setGone(R.id.tv_desc, false)
                    "定制套餐-Z"
                }

                else -> {
                    holder.setGone(R.id.iv_select, false)
                    holder.setGone(R.id.tv_desc, true)
                    item.groupDesc
                }
            }
        )
        // The image is set even when the icon is hidden.
        holder.setImageResource(
            R.id.iv_select,
            if (item.isCheck) R.mipmap.btn_choose_on else R.mipmap.icon_choose_no
        )
    }
}
