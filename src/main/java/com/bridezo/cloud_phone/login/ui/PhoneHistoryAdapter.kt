/*
 * Binds a list of phone-number strings to rows, showing each number and passing taps on its cancel
 * icon to historyListener with the row's position.
 */
package com.bridezo.cloud_phone.login.ui

import android.widget.ImageView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.ActionButtonListener
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PhoneHistoryAdapter(
    layoutResId: Int,
    data: MutableList<String>
) : BaseQuickAdapter<String, BaseViewHolder>(
    layoutResId,
    data
) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    var historyListener : ActionButtonListener? = null

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_phone,item)
        // Clicks are debounced globally, so rapid taps fire once. layoutPosition is read at tap
        // time, so it reflects the row's current place. Nothing happens while historyListener is
        // null.
        ClickUtils.applyGlobalDebouncing(holder.getView<ImageView>(R.id.iv_cancel)) {
            historyListener?.actionButtonClick(holder.layoutPosition)
        }
    }
}
