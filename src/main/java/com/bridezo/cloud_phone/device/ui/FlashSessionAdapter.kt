/*
 * Binds FlashSession items into session tabs. The session name sits in a time view whose colour
 * and background follow isCheck. A status label beside it takes its text from status and its
 * colour from isCurrent.
 */
package com.bridezo.cloud_phone.device.ui

import android.graphics.Color
import com.bridezo.cloud_phone.R
import android.widget.TextView
import com.bridezo.cloud_phone.device.data.FlashSession
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Flash-sale sessions (item_flash_session) over the list the screen fills.
 */
class FlashSessionAdapter(data: MutableList<FlashSession>) : BaseQuickAdapter<FlashSession, BaseViewHolder>(R.layout.item_flash_session, data) {
    override fun convert(holder: BaseViewHolder, item: FlashSession) {
        val time = holder.getView<TextView>(R.id.session_time)
        val status = holder.getView<TextView>(R.id.status)
        time.text = item.sessionName
        // Status 0 reads "not started" and 1 reads "in progress"; every other value, negatives
        // included, reads "ended".
        status.text = when (item.status) {
            0 -> {
                "未开始"
            }

            1 -> {
                "正在进行"
            }

            else -> {
                "已结束"
            }
        }
        val drawable: Int
        if (item.isCheck) {
            time.setTextColor(Color.parseColor("#FFFFFF"))
            drawable = R.drawable.bg_flash_select
        } else {
            time.setTextColor(Color.parseColor("#4A4A4A"))
            drawable = R.drawable.bg_flash_normal
        }
        time.setBackgroundResource(drawable)
        // Status highlighting uses isCurrent, which is separate from isCheck, so a selected tab
        // need not be the current session.
        if (item.isCurrent) {
            status.setTextColor(Color.parseColor("#2E6FFA"))
        } else {
            status.setTextColor(Color.parseColor("#4A4A4A"))
        }
    }
}
