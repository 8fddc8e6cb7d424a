/*
 * Shows each custom game package as a center-cropped icon, sized to the dp_62 dimension, next to a
 * name.
 */
package com.bridezo.cloud_phone.device.ui

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.CustomGamePackage
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

class NewCustomGamePackageAdapter(
    layoutResId: Int,
    data: MutableList<CustomGamePackage>?,
) : BaseQuickAdapter<CustomGamePackage, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: CustomGamePackage) {
        val ivIcon = holder.getView<QMUIRadiusImageView>(R.id.iv_icon)
        // override decodes the image at the dp_62 size in pixels; a failed load shows
        // icon_game_default.
        Glide.with(context)
            .load(item.gamePicture)
            .override(context.resources.getDimension(R.dimen.dp_62).toInt(), context.resources.getDimension(R.dimen.dp_62).toInt())
            .centerCrop()
            .error(R.mipmap.icon_game_default)
            .into(ivIcon)
        // packageName is used only when gameName is null; an empty gameName is shown as is.
        holder.setText(R.id.tv_name, item.gameName ?: item.packageName)
    }
}
