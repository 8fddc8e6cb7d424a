/*
 * Shows custom game packages as a picture and a name, loading gamePicture through Glide into a
 * rounded image view. The picture is cropped to fill the view.
 */
package com.bridezo.cloud_phone.device.ui

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.CustomGamePackage
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

class LocalCustomGamePackageAdapter(layoutResId: Int, data: MutableList<CustomGamePackage>?) :
    BaseQuickAdapter<CustomGamePackage, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: CustomGamePackage) {
        val ivIcon = holder.getView<QMUIRadiusImageView>(R.id.ivPackage);
        // The picture is requested square, both sides taken from image_size_default, with
        // local_default_app_icon shown when it fails.
        Glide.with(context)
            .load(item.gamePicture)
            .override(
                context.resources.getDimension(R.dimen.image_size_default).toInt(),
                context.resources.getDimension(R.dimen.image_size_default).toInt()
            )
            .centerCrop()
            .error(R.mipmap.local_default_app_icon)
            .into(ivIcon)

        // A null gameName falls back to packageName; an empty gameName is shown as it is, since
        // only null triggers the fallback.
        holder.setText(R.id.tvGameName, item.gameName ?: item.packageName)
    }
}
