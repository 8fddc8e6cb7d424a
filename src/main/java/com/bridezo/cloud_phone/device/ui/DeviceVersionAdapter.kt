/*
 * Binds DeviceVersion rows into adapter_version, the same layout DeviceModelAdapter uses. Each row
 * shows the version name, two badges chosen by exact version code, and a tiered selected style.
 * The adapter-wide level and each item's isCheck pick a colour string and a drawable.
 * ViewUtils.applyHolderColorAndBackground receives these together with the holder and tv_name
 * twice. The tier table here matches DeviceModelAdapter's entry for entry.
 */
package com.bridezo.cloud_phone.device.ui

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.utils.ViewUtils
import com.bridezo.cloud_phone.device.data.DeviceVersion
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DeviceVersionAdapter(listData: ArrayList<DeviceVersion>) :
    BaseQuickAdapter<DeviceVersion, BaseViewHolder>(R.layout.adapter_version, listData) {
    /**
     * Read only when a row binds. After it changes, rows on screen keep their style until the list
     * is notified of a change.
     */
    var level: String = "VIP1"
    override fun convert(holder: BaseViewHolder, item: DeviceVersion) {
        holder.setText(R.id.tv_name, item.versionName)
        // The badges go by the exact code, not the displayed name. versionCode "V12" shows
        // pop_version, "V15" shows pop_hot, and "v12" or "V12.1" shows neither.
        holder.setGone(R.id.pop_version, item.versionCode != "V12")
        holder.setGone(R.id.pop_hot, item.versionCode != "V15")
        when (level) {
            "VIP1" -> {
                // Checked VIP1 rows get the blue "#FF497FFF" with bg_select_vip1. The unchecked
                // branch here and in every tier is the same grey with bg_select_normal.
                if (item.isCheck) {
                    ViewUtils.applyHolderColorAndBackground(
                        "#FF497FFF",
                        holder,
                        R.id.tv_name,
                        R.id.tv_name,
                        R.drawable.bg_select_vip1
                    )
                } else {
                    ViewUtils.applyHolderColorAndBackground(
                        "#FF596380",
                        holder,
                        R.id.tv_name,
                        R.id.tv_name,
                        R.drawable.bg_select_normal
                    )
                }
            }

            "VIP2" -> {
                if (item.isCheck) {
                    ViewUtils.applyHolderColorAndBackground(
                        "#FF886DF3",
                        holder,
                        R.id.tv_name,
                        R.id.tv_name,
                        R.drawable.bg_select_vip2
                    )
                } else {
                    ViewUtils.applyHolderColorAndBackground(
                        "#FF596380",
                        holder,
                        R.id.tv_name,
                        R.id.tv_name,
                        R.drawable.bg_select_normal
                    )
                }
            }

            "VIP3" -> {
                if (item.isCheck) {
                    ViewUtils.applyHolderColorAndBackground(
                        "#FFA88B43",
                        holder,
                        R.id.tv_name,
                        R.id.tv_name,
                        R.drawable.bg_select_vip3
                    )
                } else {
                    ViewUtils.applyHolderColorAndBackground(
                        "#FF596380",
                        holder,
                        R.id.tv_name,
                        R.id.tv_name,
                        R.drawable.bg_select_normal
                    )
                }
            }

            "VIP4" -> {
                if (item.isCheck) {
                    ViewUtils.applyHolderColorAndBackground(
                        "#FF9E7529",
                        holder,
                        R.id.tv_name,
                        R.id.tv_name,
                        R.drawable.bg_select_vip4
                    )
                } else {
                    ViewUtils.applyHolderColorAndBackground(
                        "#FF596380",
                        holder,
                        R.id.tv_name,
                        R.id.tv_name,
                        R.drawable.bg_select_normal
                    )
                }
            }

            else -> {
                // Any level outside VIP1 to VIP4 falls back to the VIP2 colour with the plain
                // bg_select drawable.
                if (item.isCheck) {
                    ViewUtils.applyHolderColorAndBackground(
                        "#FF886DF3",
                        holder,
                        R.id.tv_name,
                        R.id.tv_name,
                        R.drawable.bg_select
                    )
                } else {
                    ViewUtils.applyHolderColorAndBackground(
                        "#FF596380",
                        holder,
                        R.id.tv_name,
                        R.id.tv_name,
                        R.drawable.bg_select_normal
                    )
                }
            }
        }
    }
}
