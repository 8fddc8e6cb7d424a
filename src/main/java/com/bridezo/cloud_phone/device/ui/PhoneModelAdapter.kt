/*
 * Shows phone models by label, blue when check is set and gray otherwise, with a spacer below
 * every row except the last.
 */
package com.bridezo.cloud_phone.device.ui

import android.graphics.Color
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.PhoneModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PhoneModelAdapter(
    layoutResId: Int,
    data: MutableList<PhoneModel>?,
) : BaseQuickAdapter<PhoneModel,
        BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: PhoneModel) {
        // check is only read during binding, so changing it needs a rebind before the color
        // updates.
        if (item.check) {
            holder.setTextColor(
                R.id.text,
                Color.parseColor("#0066ff")
            )
        } else {
            holder.setTextColor(
                R.id.text,
                Color.parseColor("#666666")
            )
        }
        holder.setText(R.id.text, item.label)
        // Hides the spacer only at the final position: with 3 models, the row at position 2.
        holder.setGone(
            R.id.space,
            holder.layoutPosition == data.size - 1
        )
    }
}
