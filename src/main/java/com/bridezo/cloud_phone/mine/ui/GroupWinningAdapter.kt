/*
 * Shows each entry as one row: the item is cast to ReceiveData, the member's mobile and the
 * estimated cashback fill the format slots of the win_prompt string, and the result is parsed as
 * HTML into tv_desc.
 */
package com.bridezo.cloud_phone.mine.ui

import android.text.Html

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.ReceiveData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.text.DecimalFormat

class GroupWinningAdapter(listData: ArrayList<Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_group_winning, listData) {
    /**
     * One decimal place with at least one integer digit, so 12.34 shows as 12.3 and 7 as 7.0.
     */
    private val priceFormat = DecimalFormat("#0.0")

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as ReceiveData
        holder.setText(
            R.id.tv_desc,
            Html.fromHtml(
                String.format(
                    context.getString(R.string.win_prompt),
                    item.leagueMemberMobile,
                    priceFormat.format(item.estimateCashbackAmount)
                )
            )
        )
    }
}
