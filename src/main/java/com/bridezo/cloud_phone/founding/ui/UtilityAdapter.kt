package com.bridezo.cloud_phone.founding.ui

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.founding.UtilityData
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UtilityAdapter(listData: MutableList<UtilityData>) :
    BaseMultiItemQuickAdapter<UtilityData, BaseViewHolder>(listData) {

    /**
     * Only the name is bound here. The row layout comes from the item type registered by
     * FoundingFragment, where types 1 to 6 each have their own layout.
     */
    override fun convert(holder: BaseViewHolder, item: UtilityData) {
        holder.setText(R.id.tv_name, item.name)
    }
}
