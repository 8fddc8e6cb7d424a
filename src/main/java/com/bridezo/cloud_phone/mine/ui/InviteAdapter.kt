/*
 * Binds each item, cast to InviteAccount, to a row with its nickname and its reward hours followed
 * by 小时, so rewardHours 24 reads 24小时; an item of any other type throws ClassCastException.
 */
package com.bridezo.cloud_phone.mine.ui

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.InviteAccount
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class InviteAdapter(layoutResId: Int, list: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, list) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as InviteAccount
        holder.setText(R.id.tv_time, "${item.rewardHours}小时")
        holder.setText(R.id.tv_nickname, item.nickName)
    }
}
