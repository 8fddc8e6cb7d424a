package com.bridezo.cloud_phone.mine.ui

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.ACMessage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MessageAdapter(layoutResId: Int, list: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, list) {

    /**
     * Items must be ACMessage instances; the cast throws for anything else.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        item as ACMessage
        holder.setText(R.id.tv_time, item.createTime)
        holder.setText(R.id.tv_content, item.content)
        // Hidden when the title is null or empty, while setText still runs so a recycled row drops
        // its previous title.
        holder.setGone(R.id.tv_title_2, item.title.isNullOrEmpty())
        holder.setText(R.id.tv_title_2, item.title)
    }
}
