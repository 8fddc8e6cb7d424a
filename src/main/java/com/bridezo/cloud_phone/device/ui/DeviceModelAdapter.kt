/*
 * Binds DeviceModel rows into the shared adapter_version layout: the model text, two badges chosen
 * by substrings of that text, and a selected or unselected style picked by the adapter-wide level.
 * On each bind the code reads level and the item's isCheck. It then hands
 * ViewUtils.applyHolderColorAndBackground a colour string, the holder, tv_name twice and a
 * background drawable. Because level is read only inside convert, rows already on screen keep
 * their old style until they are bound again.
 */
package com.bridezo.cloud_phone.device.ui

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.utils.ViewUtils
import com.bridezo.cloud_phone.device.data.DeviceModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DeviceModelAdapter(listData: ArrayList<DeviceModel>) :
    BaseQuickAdapter<DeviceModel, BaseViewHolder>(R.layout.adapter_version, listData) {

    /**
     * Tier key for the checked style. "VIP1" to "VIP4" each have their own colour and drawable;
     * any other value takes the else branch.
     */
    var level: String = "VIP1"

    override fun convert(holder: BaseViewHolder, item: DeviceModel) {
        holder.setText(R.id.tv_name, item.model)
        // The badges use substring tests on the model text. A model "Pro 12" shows pop_version,
        // "15 Max" shows pop_hot, and text holding both digit pairs shows both badges.
        holder.setGone(R.id.pop_version, !item.model.contains("12"))
        holder.setGone(R.id.pop_hot, !item.model.contains("15"))
        // Only checked rows differ by tier; every unchecked row, at any level, gets "#FF596380"
        // with bg_select_normal.
        when (level) {
            "VIP1" -> {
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
                // Unknown levels reuse the VIP2 colour "#FF886DF3" but pair it with the plain
                // bg_select drawable instead of bg_select_vip2.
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
