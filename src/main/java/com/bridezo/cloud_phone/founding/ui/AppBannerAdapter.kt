/*
 * Supplies the pages of a banner carousel from a list of BannerData. onCreateHolder builds each
 * page as a full-size, center-cropped image view with rounded corners, and onBindView loads the
 * item's appImage into that view with Glide.
 */
package com.bridezo.cloud_phone.founding.ui

import android.view.ViewGroup
import android.widget.ImageView
import com.bridezo.cloud_phone.founding.BannerData
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.youth.banner.adapter.BannerAdapter

class AppBannerAdapter(list: List<BannerData>) :
    BannerAdapter<BannerData, FoundingItemViewHolder>(list) {
    override fun onBindView(
        holder: FoundingItemViewHolder,
        data: BannerData,
        position: Int,
        size: Int
    ) {
        Glide.with(holder.imageView.context).load(data.appImage).into(holder.imageView)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): FoundingItemViewHolder {
        val imageView = QMUIRadiusImageView(parent.context)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.layoutParams = params
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // The 12 dp radius is converted to pixels, so the corners look the same at every screen
        // density.
        imageView.cornerRadius = ConvertUtils.dp2px(12f)
        // onBindView loads into holder.imageView, so this field must be set here before any page
        // is bound.
        return FoundingItemViewHolder(imageView).apply {
            this.imageView = imageView
        }
    }
}
