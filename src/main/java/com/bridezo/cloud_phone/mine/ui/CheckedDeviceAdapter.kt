package com.bridezo.cloud_phone.mine.ui

import com.bridezo.cloud_phone.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.ArrayList

/** The names of the phones chosen for a transfer, one row each, as CheckedDevicePopupView lists them. */
class CheckedDeviceAdapter(names: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_checked_device, names) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvName, item)
    }
}
