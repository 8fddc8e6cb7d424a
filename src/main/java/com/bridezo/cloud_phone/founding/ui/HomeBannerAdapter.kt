/*
 * Works like the app banner adapter, but the list may be null and each page shows the item's
 * homeImage, using appImage only when homeImage is null. Pages are built once in onCreateHolder
 * and filled by Glide in onBindView.
 */
package com.bridezo.cloud_phone.founding.ui

import android.view.ViewGroup
import android.widget.ImageView
import com.bridezo.cloud_phone.founding.BannerData
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.youth.banner.adapter.BannerAdapter

class HomeBannerAdapter(list: List<BannerData>?) :
    BannerAdapter<BannerData, FoundingImageViewHolder>(list) {
    override fun onBindView(
        holder: FoundingImageViewHolder,
        data: BannerData,
        position: Int,
        size: Int
    ) {
        // Prefer the home image, fall back to the app image
        Glide.with(holder.imageView.context).load(data.homeImage ?: data.appImage)
            .into(holder.imageView)
    }

    /**
     * Each page is a view that fills the carousel, center-cropped so the image covers it without
     * distortion, with 12 dp corners converted to pixels.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): FoundingImageViewHolder {
        val imageView = QMUIRadiusImageView(parent.context)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.layoutParams = params
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP;
        imageView.cornerRadius = ConvertUtils.dp2px(12f)
        // onBindView reads holder.imageView, so it is assigned here when the holder is created.
        return FoundingImageViewHolder(imageView).apply {
            this.imageView = imageView
        }
    }
}
