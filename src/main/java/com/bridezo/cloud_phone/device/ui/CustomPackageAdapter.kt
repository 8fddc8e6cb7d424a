/*
 * Binds each CustomPackage to an item_custom_package row. Glide loads the background URL into the
 * cover image and the icon URL into the icon, and the VIP name and description fill two text
 * views. The row has no selected state; it shows only the item's own fields.
 */
package com.bridezo.cloud_phone.device.ui

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.CustomPackage
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

/**
 * Rows of the custom package types (item_custom_package) over the list the screen fills.
 */
class CustomPackageAdapter(data: MutableList<CustomPackage>) :
    BaseQuickAdapter<CustomPackage, BaseViewHolder>(R.layout.item_custom_package, data) {


    /**
     * Both images are requested again on every bind, so a recycled row's image targets are pointed
     * at the new item's URLs.
     */
    override fun convert(holder: BaseViewHolder, item: CustomPackage) {
        val cover = holder.getView<QMUIRadiusImageView>(R.id.cover)
        val ivIcon = holder.getView<QMUIRadiusImageView>(R.id.iv_icon)
        Glide.with(context)
            .load(item.backgroundUrl)
            .into(cover)
        Glide.with(context)
            .load(item.iconUrl)
            .into(ivIcon)

        holder.setText(R.id.package_name, item.vipName)
        holder.setText(R.id.tv_created_at, item.vipDescription)


    }
}
