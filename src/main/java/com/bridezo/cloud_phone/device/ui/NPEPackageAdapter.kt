/*
 * Binds a flat list of PackageList rows whose itemType picks the row layout, so tabs, duration
 * titles and selectable cards share one RecyclerView. convert branches on itemType: tab and title
 * rows set one text each, VIP cards take a tier theme from vipCode, and header cards load two
 * remote images. Selection lives in each item's isCheck flag. Other code flips it and asks for a
 * rebind, and convert turns it into a background or a border. Both card kinds show salePrice split
 * at the decimal point into a whole part and a fraction.
 */
package com.bridezo.cloud_phone.device.ui

import android.graphics.Color
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.PackageList
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

/**
 * Renders one flat list of mixed rows by itemType: 1 is a tab, 2 is a duration title, 3 is a VIP
 * card, and any other type is a header card. It registers the layouts for types 1–4 itself (the base
 * keeps addItemType protected).
 */
class NPEPackageAdapter(listData: MutableList<PackageList>) :
    BaseMultiItemQuickAdapter<PackageList,
            BaseViewHolder>(listData) {
    /**
     * Only types 1 to 4 get a layout here, so in practice the else branch of convert serves the
     * type-4 header card.
     */
    init {
        addItemType(1, R.layout.item_npe_pack_tab)
        addItemType(2, R.layout.item_npe_pack_view_ctitle)
        addItemType(3, R.layout.item_npe_pack_vip)
        addItemType(4, R.layout.item_npe_pack_head_g)
    }

    /**
     * Rows are recycled, so each branch sets every view property it changes in both the checked
     * and the unchecked case. A property set in only one case would carry over to the next row
     * bound to that holder.
     */
    override fun convert(holder: BaseViewHolder, item: PackageList) {
        when (item.itemType) {
            1 -> {
                holder.setText(R.id.tv_tab, item.gameTypeDescription)
            }

            2 -> {
                holder.setText(R.id.tv_go_time, item.buyTimeDescription)
            }

            3 -> {
                val bg = holder.getView<ConstraintLayout>(R.id.bg)
                val vip = holder.getView<ImageView>(R.id.iv_vip)
                // The when yields the badge resource and, as a side effect, tints the unit view
                // and both price views. For example, VIP2 gives #851AFF text and the vip_2 badge.
                // Any other code, null included, reaches else, which reuses the VIP3 color with
                // the vip_4 badge.
                val resId: Int = when (item.vipCode) {
                    "VIP1" -> {
                        holder.setTextColor(
                            R.id.tv_unit,
                            Color.parseColor("#145DFA")
                        )
                        holder.setTextColor(
                            R.id.tv_price_up,
                            Color.parseColor("#145DFA")
                        )
                        holder.setTextColor(
                            R.id.tv_price_down,
                            Color.parseColor("#145DFA")
                        )
                        R.mipmap.vip_1
                    }

                    "VIP2" -> {
                        holder.setTextColor(
                            R.id.tv_unit,
                            Color.parseColor("#851AFF")
                        )
                        holder.setTextColor(
                            R.id.tv_price_up,
                            Color.parseColor("#851AFF")
                        )
                        holder.setTextColor(
                            R.id.tv_price_down,
                            Color.parseColor("#851AFF")
                        )
                        R.mipmap.vip_2
                    }

                    "VIP3" -> {
                        holder.setTextColor(
                            R.id.tv_unit,
                            Color.parseColor("#B37D47")
                        )
                        holder.setTextColor(
                            R.id.tv_price_up,
                            Color.parseColor("#B37D47")
                        )
                        holder.setTextColor(
                            R.id.tv_price_down,
                            Color.parseColor("#B37D47")
                        )
                        R.mipmap.vip_3
                    }

                    else -> {
                        holder.setTextColor(
                            R.id.tv_unit,
                            Color.parseColor("#B37D47")
                        )
                        holder.setTextColor(
                            R.id.tv_price_up,
                            Color.parseColor("#B37D47")
                        )
                        holder.setTextColor(
                            R.id.tv_price_down,
                            Color.parseColor("#B37D47")
                        )
                        R.mipmap.vip_4
                    }
                }
                vip.setImageResource(resId)
                // The background depends on both tier and selection, giving eight drawables; codes
                // other than VIP1 to VIP3 use the _4 pair.
                if (item.isCheck) {
                    val bgResId = when (item.vipCode) {
                        "VIP1" -> R.drawable.vip_bg_1
                        "VIP2" -> R.drawable.vip_bg_2
                        "VIP3" -> R.drawable.vip_bg_3
                        else -> R.drawable.vip_bg_4
                    }
                    bg.setBackgroundResource(bgResId)
                } else {
                    val bgResId = when (item.vipCode) {
                        "VIP1" -> R.drawable.vip_bg_uncheck_1
                        "VIP2" -> R.drawable.vip_bg_uncheck_2
                        "VIP3" -> R.drawable.vip_bg_uncheck_3
                        else -> R.drawable.vip_bg_uncheck_4
                    }
                    bg.setBackgroundResource(bgResId)
                }
                holder.setText(R.id.tv_card_name, item.title)
                holder.setText(R.id.tv_card_desc, item.description)
                // If salePrice is 19.9, its text is "19.9", so "19" and ".9" go to separate views.
                // The fraction is not padded, and the text must contain a dot because prices[1] is
                // read without a check.
                val prices = item.salePrice.toString().split(".")
                holder.setText(R.id.tv_price_up, prices[0])
                holder.setText(R.id.tv_price_down, "." + prices[1])
            }

            else -> {
                val ivIcon = holder.getView<QMUIRadiusImageView>(R.id.iv_bg)
                val ivBus = holder.getView<QMUIRadiusImageView>(R.id.iv_bus)
                // iv_bg gets backgroundUrl and iv_bus gets iconUrl, each loaded through Glide with
                // the adapter's context.
                Glide
                    .with(context)
                    .load(item.backgroundUrl)
                    .into(ivIcon!!)
                Glide
                    .with(context)
                    .load(item.iconUrl)
                    .into(ivBus!!)
                // The " 30天" suffix is appended to every header title, whatever the item holds.
                holder.setText(
                    R.id.text,
                    item.title + " 30天"
                )
                holder.setText(
                    R.id.tv_tab,
                    item.description
                )
                val prices = item.salePrice.toString().split(".")
                holder.setText(R.id.tv_price_up, prices[0])
                holder.setText(R.id.tv_price_down, "." + prices[1])
                // A checked header gets a 1dp border converted to pixels. The unchecked case
                // resets the width to zero and makes the color transparent, so a recycled view
                // loses the border.
                if (item.isCheck) {
                    ivIcon.borderWidth = ConvertUtils.dp2px(1.0f)
                    ivIcon.borderColor = Color.parseColor("#E5521B")
                } else {
                    ivIcon.borderWidth = 0
                    ivIcon.borderColor = Color.parseColor("#00000000")
                }
            }
        }
    }
}
