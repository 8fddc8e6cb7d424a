package com.bridezo.cloud_phone.founding.ui

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.founding.UtilityData
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UtilityAdapter(listData: MutableList<UtilityData>) :
    BaseMultiItemQuickAdapter<UtilityData, BaseViewHolder>(listData) {

    // Types 1 to 6 each have their own row layout (BRVAH's addItemType is protected: registered here).
    init {
        addItemType(1, R.layout.layout_home_gift_packages)
        addItemType(2, R.layout.layout_home_activity)
        addItemType(3, R.layout.layout_home_strategy)
        addItemType(4, R.layout.layout_home_kf)
        addItemType(5, R.layout.layout_home_numerology)
        addItemType(6, R.layout.layout_home_tutorial)
    }

    /**
     * Only the name is bound here; the row layout comes from the item type.
     */
    override fun convert(holder: BaseViewHolder, item: UtilityData) {
        holder.setText(R.id.tv_name, item.name)
    }
}
