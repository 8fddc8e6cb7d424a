/*
 * Binds each FoundingData row to the list item layout: title and createTime fill two text views,
 * and coverUrl is loaded by Glide into the rounded image view.
 */
package com.bridezo.cloud_phone.founding.ui

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.founding.FoundingData
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

/**
 * 发现界面传闻信息、攻略列表等
 */
class FoundingAdapter(layoutResId: Int, listData: MutableList<FoundingData>) :
    BaseQuickAdapter<FoundingData, BaseViewHolder>(layoutResId, listData) {

    override fun convert(holder: BaseViewHolder, item: FoundingData) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_time, item.createTime)
        val imageView = holder.getView<QMUIRadiusImageView>(R.id.iv_img)
        // The image is decoded at a fixed 115dp by 90dp, converted to pixels, and centre-cropped
        // to fill it. The same default picture shows while loading and when the load fails.
        Glide.with(context).load(item.coverUrl)
            .override(
                context.resources.getDimension(R.dimen.dp_115).toInt(),
                context.resources.getDimension(R.dimen.dp_90).toInt()
            )
            .centerCrop()
            .placeholder(R.mipmap.ic_default_pic)
            .error(R.mipmap.ic_default_pic)
            .into(imageView)
    }
}
