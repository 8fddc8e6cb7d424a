/*
 * Binds each GroupHistory into an item_white_list_history row. It fills the
 * str_white_list_history_info template with the phone number and award days and renders the result
 * as HTML, so the template's markup styles the line.
 */
package com.bridezo.cloud_phone.mine.ui

import android.text.Html
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.GroupHistory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupHistoryAdapter(data: MutableList<GroupHistory>) :
    BaseQuickAdapter<GroupHistory, BaseViewHolder>(R.layout.item_white_list_history, data) {

    public override fun convert(holder: BaseViewHolder, item: GroupHistory) {
        holder.setText(
            R.id.histroy_infor,
            Html.fromHtml(
                String.format(
                    context.getString(R.string.str_white_list_history_info),
                    item.phoneNumber,
                    item.awardDay
                )
            )
        )
    }
}
