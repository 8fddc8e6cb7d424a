/*
 * Binds CustomGamePackage items into a layout chosen by the caller, which must hold coverImg, name
 * and bg. Each row loads the game picture at avatar size with a placeholder and shows the game
 * name. The background and name colour are styled by isCheck.
 */
package com.bridezo.cloud_phone.device.ui

import com.bridezo.cloud_phone.R
import android.graphics.Color
import com.bridezo.cloud_phone.device.data.CustomGamePackage
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

class DialogCustomPackageGameAdapter(layoutResId: Int, list: MutableList<CustomGamePackage>?) :
    BaseQuickAdapter<CustomGamePackage, BaseViewHolder>(layoutResId, list) {

    override fun convert(holder: BaseViewHolder, item: CustomGamePackage) {
        val coverImg = holder.getView<QMUIRadiusImageView>(R.id.coverImg)
        Glide.with(context)
            .load(item.gamePicture)
            .override(
                context.resources.getDimension(R.dimen.avatar_size).toInt(),
                context.resources.getDimension(R.dimen.avatar_size).toInt()
            )
            .centerCrop()
            .placeholder(com.bridezo.cloud_phone.R.drawable.img_default_avatar)
            .into(coverImg)
        // A null gameName falls back to packageName, so a game without a display name still shows
        // its package name.
        holder.setText(R.id.name, item.gameName ?: item.packageName)

        if (item.isCheck) {
            holder.setBackgroundResource(R.id.bg, R.drawable.bg_select)
            holder.setTextColor(R.id.name, Color.parseColor("#FF886DF3"))
        } else {
            holder.setBackgroundResource(R.id.bg, R.drawable.bg_select_normal)
            holder.setTextColor(R.id.name, Color.parseColor("#FF596380"))
        }
    }
}
