/*
 * Binds each item, cast to InviteRegisterUser, to a row with the invited phone masked by
 * Utils.maskPhoneNumber and the registration time.
 */
package com.bridezo.cloud_phone.mine.ui

import com.bridezo.cloud_phone.common.utils.Utils

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.InviteRegisterUser
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RegisterUserAdapter(layoutResId: Int, list: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, list) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as InviteRegisterUser
        holder.setText(R.id.tv_phone, Utils.maskPhoneNumber(item.beInvitedPhone))
        holder.setText(R.id.tv_register_time, item.createTime)
        // Shown through toString, with no currency sign and no fixed number of decimals.
        holder.setText(R.id.tv_price, item.payAmount.toString())
    }
}
