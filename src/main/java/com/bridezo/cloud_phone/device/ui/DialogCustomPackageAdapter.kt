/*
 * Binds CustomPackage items of two row types in a dialog. Type 0 rows show an avatar-sized icon,
 * the VIP name, a label badge and a selected or unselected style. Type 1 rows use
 * item_dialog_package_custom_item and are left unbound. The badge and the style come straight from
 * each item's labelType and isCheck.
 */
package com.bridezo.cloud_phone.device.ui

import com.bridezo.cloud_phone.R
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.bridezo.cloud_phone.device.data.CustomPackage
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

class DialogCustomPackageAdapter(list: MutableList<CustomPackage>?) :
    BaseMultiItemQuickAdapter<CustomPackage, BaseViewHolder>(list) {
    init {
        addItemType(0, R.layout.item_dialog_package_custom)
        addItemType(1, R.layout.item_dialog_package_custom_item)
    }

    override fun convert(holder: BaseViewHolder, item: CustomPackage) {
        // This early return must stay in step with the type 1 registration above, because
        // coverImg, pop and bg are never looked up for that layout.
        if (getItemViewType(holder.layoutPosition) == 1) {
            return
        }
        val coverImg = holder.getView<QMUIRadiusImageView>(R.id.coverImg)
        Glide.with(context)
            .load(item.iconUrl)
            .override(
                context.resources.getDimension(R.dimen.avatar_size).toInt(),
                context.resources.getDimension(R.dimen.avatar_size).toInt()
            )
            .centerCrop()
            .placeholder(com.bridezo.cloud_phone.R.drawable.img_default_avatar)
            .into(coverImg)

        holder.setText(R.id.name, item.vipName)
        val pop = holder.getView<ImageView>(R.id.pop)
        // labelType picks the badge. Null or 99 hides it but keeps its space, 0 shows favorable,
        // and any other value shows pop.
        if (item.labelType != null) {
            val labelType = item.labelType
            if (labelType != null && labelType == 99) {
                pop.visibility = View.INVISIBLE
            } else {
                pop.visibility = View.VISIBLE
                pop.setImageResource(if (labelType != null && labelType == 0) R.drawable.favorable else R.drawable.pop)
            }
        } else {
            pop.visibility = View.INVISIBLE
        }
        if (item.isCheck) {
            holder.setBackgroundResource(R.id.bg, R.drawable.bg_select)
            holder.setTextColor(R.id.name, Color.parseColor("#FF886DF3"))
        } else {
            holder.setBackgroundResource(R.id.bg, R.drawable.bg_select_normal)
            holder.setTextColor(R.id.name, Color.parseColor("#FF596380"))
        }
    }
}
