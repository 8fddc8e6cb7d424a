/*
 * Draws one upgrade-package card per UpgradePackage, themed by vipCode. VIP2 and VIP3 each have
 * their own background, logos and text colors, and every other code uses a default theme. After
 * the theme, the CPU and jm texts come from VipTextMaps, and the card background is chosen from
 * the check state with the same vipCode split.
 */
package com.bridezo.cloud_phone.device.ui

import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.UpgradePackage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import network.VipTextMaps

class UpGradationPackageAdapter protected constructor() :
    BaseQuickAdapter<Any, BaseViewHolder>(
        R.layout.item_upgradation_package
    ) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        val udp = item as UpgradePackage
        // In each branch, the dq_ views get a color with alpha 66 and the selected_ views a
        // stronger one, so current values read fainter than the chosen package's. vip_logo and
        // vip_logo1 always get the same image.
        when (udp.vipCode) {
            // 紫色vip
            "VIP2" -> {
                holder.setImageResource(R.id.vip_bg, R.mipmap.item_vip_upgrade_bg2)
                holder.setTextColor(
                    R.id.dq_cpu,
                    Color.parseColor("#66851AFF")
                )
                holder.setImageResource(R.id.vip_logo, R.mipmap.wgd_upectvip)
                holder.setTextColor(
                    R.id.selected_cpu,
                    Color.parseColor("#CC851AFF")
                )

                holder.setTextColor(
                    R.id.dq_jm,
                    Color.parseColor("#66851AFF")
                )
                holder.setImageResource(R.id.vip_logo1, R.mipmap.wgd_upectvip)

                holder.setTextColor(
                    R.id.selected_jm,
                    Color.parseColor("#CC851AFF")
                )
            }

            // 金色VIP
            "VIP3" -> {
                // VIP3 uses the same brown RGB as the default theme. Only the background, the logo
                // image and the alpha of the selected_ texts differ.
                holder.setImageResource(R.id.vip_bg, R.mipmap.item_vip_upgrade_bg3)
                holder.setTextColor(
                    R.id.dq_cpu,
                    Color.parseColor("#66B37D47")
                )
                holder.setImageResource(R.id.vip_logo, R.mipmap.wgd_upectvip1)
                holder.setTextColor(
                    R.id.selected_cpu,
                    Color.parseColor("#CCB37D47")
                )

                holder.setTextColor(
                    R.id.dq_jm,
                    Color.parseColor("#66B37D47")
                )
                holder.setImageResource(R.id.vip_logo1, R.mipmap.wgd_upectvip1)

                holder.setTextColor(
                    R.id.selected_jm,
                    Color.parseColor("#CCB37D47")
                )
            }


            else -> {
                // The six-digit colors for the selected_ views parse as fully opaque. The
                // eight-digit colors elsewhere carry their alpha in the first two digits.
                holder.setImageResource(R.id.vip_bg, R.mipmap.item_vip_upgrade_bg1)
                holder.setTextColor(
                    R.id.dq_cpu,
                    Color.parseColor("#66B37D47")
                )
                holder.setImageResource(R.id.vip_logo, R.mipmap.wgd_upectvip2)
                holder.setTextColor(
                    R.id.selected_cpu,
                    Color.parseColor("#B37D47")
                )
                holder.setTextColor(
                    R.id.dq_jm,
                    Color.parseColor("#66B37D47")
                )
                holder.setImageResource(R.id.vip_logo1, R.mipmap.wgd_upectvip2)

                holder.setTextColor(
                    R.id.selected_jm,
                    Color.parseColor("#B37D47")
                )
            }
        }
        // 设置显示的文字
        // 当前设备版本号为空
        val deviceVersionCode: String? = null
        if (deviceVersionCode == "V8") {
            holder.setText(
                R.id.dq_cpu,
                VipTextMaps.v8CpuTexts[deviceVersionCode]
            )
            holder.setText(
                R.id.selected_cpu,
                VipTextMaps.v8CpuTexts[udp.vipCode]
            )
            holder.setText(
                R.id.dq_jm,
                VipTextMaps.v8JmTexts[deviceVersionCode]
            )
            holder.setText(
                R.id.selected_jm,
                VipTextMaps.v8JmTexts[udp.vipCode]
            )

        } else {
            // The selected_ texts are looked up by the package's vipCode, in the same maps as the
            // dq_ texts.
            holder.setText(
                R.id.dq_cpu,
                VipTextMaps.cpuTexts[deviceVersionCode]
            )
            holder.setText(
                R.id.selected_cpu,
                VipTextMaps.cpuTexts[udp.vipCode]
            )
            holder.setText(
                R.id.dq_jm,
                VipTextMaps.jmTexts[deviceVersionCode]
            )
            holder.setText(
                R.id.selected_jm,
                VipTextMaps.jmTexts[udp.vipCode]
            )
        }
        // 修改selected背景
        val clItem = holder.getView<ConstraintLayout>(R.id.cl_item)

        // 修改选中状态
        if (udp.isCheck) {
            clItem.setBackgroundResource(
                when (udp.vipCode) {
                    "VIP2" -> R.drawable.item_vip_check1
                    "VIP3" -> R.drawable.item_vip_check2
                    else -> R.drawable.item_vip_check
                }
            )
        } else {
            clItem.setBackgroundResource(
                when (udp.vipCode) {
                    "VIP2" -> R.drawable.item_vip_selected1
                    "VIP3" -> R.drawable.item_vip_selected2
                    else -> R.drawable.item_vip_selected
                }
            )
        }
    }
}
