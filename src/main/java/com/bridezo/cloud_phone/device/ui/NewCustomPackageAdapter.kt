/*
 * Binds custom packages to an icon loaded by Glide, the vipName text, and a badge whose image
 * follows labelType.
 */
package com.bridezo.cloud_phone.device.ui

import android.view.View
import android.widget.ImageView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.CustomPackage
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

class NewCustomPackageAdapter protected constructor() :
    BaseQuickAdapter<CustomPackage, BaseViewHolder>(
        0,
        null
    ) {
    override fun convert(holder: BaseViewHolder, item: CustomPackage) {
        val ivIcon = holder.getView<QMUIRadiusImageView>(R.id.iv_icon)
        Glide.with(context)
            .load(item.iconUrl)
            .into(ivIcon)
        holder.setText(R.id.tv_name, item.vipName)
        val tvHot = holder.getView<ImageView>(R.id.tv_hot)
        // A labelType of null or 99 means no badge; INVISIBLE keeps the badge's space so the row
        // layout does not shift.
        if (item.labelType == null || item.labelType == 99) {
            tvHot.visibility = View.INVISIBLE
        } else {
            tvHot.visibility = View.VISIBLE
            // 0 picks icon_hot and any other value, for example 1, picks icon_hotter. The image is
            // set on every bind, so recycled rows show their own label.
            val resId = if (item.labelType == 0) {
                R.mipmap.icon_hot
            } else {
                R.mipmap.icon_hotter
            }
            tvHot.setImageResource(resId)
        }
    }
}
