/*
 * Lists GroupPackageData entries by packageName, each with a selected or unselected icon taken
 * from its isCheck flag when the row is bound.
 */
package com.bridezo.cloud_phone.mine.ui

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.GroupPackageData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 选择套餐
 */
class ChoosePackageAdapter(data: MutableList<GroupPackageData>) :
    BaseQuickAdapter<GroupPackageData, BaseViewHolder>(R.layout.item_choose_gb_package, data) {

    override fun convert(holder: BaseViewHolder, item: GroupPackageData) {
        holder.setText(R.id.tv_package, item.packageName)
        holder.setImageResource(
            R.id.iv_select,
            if (item.isCheck) R.mipmap.icon_choose_yes else R.mipmap.icon_choose_no
        )
    }
}
