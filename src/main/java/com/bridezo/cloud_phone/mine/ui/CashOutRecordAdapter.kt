/*
 * Shows each withdrawal record with its amount, time and a status text whose colour depends on
 * withdrawalStatus.
 */
package com.bridezo.cloud_phone.mine.ui

import android.graphics.Color
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.WithdrawalRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.DecimalFormat

/**
 * 提现记录
 */
class CashOutRecordAdapter(layoutResId: Int, data: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        item as WithdrawalRecord
        // The amount always has two decimals, so 5 shows as "¥ 5.00" and 3.456 as "¥ 3.46".
        holder.setText(R.id.tv_price, "¥ ${ DecimalFormat("#0.00").format(item.cashAmount)}")
        holder.setText(R.id.tv_date, item.withdrawalTime)
        // Status 0 keeps this colour, and any other status overrides it; every status other than
        // 0, 1 or 2 shows the rejected text.
        holder.setTextColor(R.id.tv_state, Color.parseColor("#04933A"))
        if (item.withdrawalStatus == 0) {
            holder.setText(R.id.tv_state, "提现成功")
        } else {
            holder.setTextColor(R.id.tv_state, Color.parseColor("#FF3E24"))
            holder.setText(R.id.tv_state,when (item.withdrawalStatus) {
                1 -> "审核中"
                2 -> "提现失败"
                else -> {"审核驳回"}
            })
        }
    }
}
