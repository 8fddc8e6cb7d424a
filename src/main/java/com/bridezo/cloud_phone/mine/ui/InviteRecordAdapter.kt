/*
 * Binds each item, cast to InviteRecord, to a row with the phone number masked by
 * Utils.maskPhoneNumber, the package name, and the buying price and commission, each shown with a
 * ¥ prefix.
 */
package com.bridezo.cloud_phone.mine.ui

import com.bridezo.cloud_phone.common.utils.Utils

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.InviteRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.text.DecimalFormat

class InviteRecordAdapter(layoutResId: Int, data: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as InviteRecord
        // A new formatter is made for each bind; it gives two decimals, so a value of 12.5 shows
        // as ¥ 12.50.
        val df = DecimalFormat("#0.00")
        holder.setText(R.id.tv_phone, Utils.maskPhoneNumber(item.phoneNumber))
        holder.setText(R.id.tv_creation_time, item.packageName)
        holder.setText(R.id.tv_order_amount, "¥ ${df.format(item.buyingPrice)}")
        holder.setText(R.id.tv_profit, "¥ ${df.format(item.commissionEarned)}")
    }
}
