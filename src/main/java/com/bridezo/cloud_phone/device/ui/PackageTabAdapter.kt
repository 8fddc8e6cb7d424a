/*
 * Renders selectable tabs: a checked tab has white text and a check marker, the others light-blue
 * text and an uncheck marker. A tap reports the tab through onTabSelected, then makes it the only
 * checked tab and rebinds the list.
 */
package com.bridezo.cloud_phone.device.ui

import android.graphics.Color
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.PackageTabData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bridezo.cloud_phone.common.utils.Utils

class PackageTabAdapter(
    layoutResId: Int,
    data: MutableList<PackageTabData>?,
) : BaseQuickAdapter<PackageTabData,
        BaseViewHolder>(layoutResId, data) {

    var onTabSelected: ((
        index: Int,
        packageTab: PackageTabData,
    ) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: PackageTabData) {
        val tvName = holder.getView<TextView>(R.id.tv_tab_name)
        tvName.text = item.name
        if (item.isCheck) {
            tvName.setTextColor(Color.WHITE)
            // The fourth argument is the bottom slot, so the marker sits under the tab name.
            tvName.setCompoundDrawables(
                null,
                null,
                null, Utils.getDrawable(context, R.drawable.ic_package_tab_check)
            )
        } else {
            tvName.setTextColor(Color.parseColor("#89BDFF"))
            tvName.setCompoundDrawables(
                null,
                null,
                null, Utils.getDrawable(context, R.drawable.ic_package_tab_uncheck)
            )
        }
        holder.itemView.setOnClickListener {
            // The position is read from the holder at tap time, so it matches the row being tapped
            // even if items moved after binding.
            val position = holder.bindingAdapterPosition
            val packageTab = getItem(position)
            // The callback runs before the check state changes, and it also runs for a tab that is
            // already checked.
            onTabSelected?.invoke(
                position,
                packageTab
            )
            // Tapping the tab that is already checked skips the full refresh.
            if (packageTab.isCheck) {
                return@setOnClickListener
            }
            //设置选中
            for (tab in data) {
                tab.isCheck = false
            }
            packageTab.isCheck = true
            notifyDataSetChanged()
        }
    }
}
