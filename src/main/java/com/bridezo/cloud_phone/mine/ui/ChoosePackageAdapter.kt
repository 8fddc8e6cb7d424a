package com.bridezo.cloud_phone.mine.ui

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.GroupPackageData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 选择套餐
 */
class ChoosePackageAdapter protected constructor() :
    BaseQuickAdapter<Any, BaseViewHolder>(0) {

    /**
     * Items must be GroupPackageData. Only packageName and the check state are shown.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        item as GroupPackageData
        holder.setText(R.id.tv_package, item.packageName)
        holder.setImageResource(
            R.id.iv_select,
            if (item.isCheck) R.mipmap.icon_choose_yes else R.mipmap.icon_choose_no
        )
    }
}
