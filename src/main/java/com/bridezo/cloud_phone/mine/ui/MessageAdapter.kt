/*
 * Binds each ACMessage to a row with its creation time, content and title.
 */
package com.bridezo.cloud_phone.mine.ui

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.ACMessage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MessageAdapter(layoutResId: Int, list: MutableList<ACMessage>?) :
    BaseQuickAdapter<ACMessage, BaseViewHolder>(layoutResId, list) {

    override fun convert(holder: BaseViewHolder, item: ACMessage) {
        holder.setText(R.id.tv_time, item.createTime)
        holder.setText(R.id.tv_content, item.content)
        // A null or empty title sets tv_title_2 to gone, so a message without a title takes no
        // space for that view.
        holder.setGone(R.id.tv_title_2, item.title.isNullOrEmpty())
        holder.setText(R.id.tv_title_2, item.title)
    }
}
