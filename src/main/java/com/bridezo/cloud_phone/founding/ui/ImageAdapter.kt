/*
 * Banner adapter that gives each page a full-size, center-cropped image view with rounded corners
 * and loads that item's appImage into it with Glide. onCreateHolder sets up the view's look once
 * per holder, and onBindView only swaps the picture when a page is bound.
 */
package com.bridezo.cloud_phone.founding.ui

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bridezo.cloud_phone.founding.BannerData
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.youth.banner.adapter.BannerAdapter

import java.util.ArrayList

/**
 * 显示图片的banner
 */
class ImageAdapter(mDatas: ArrayList<BannerData>? = null) :
    BannerAdapter<BannerData, ImageAdapter.BannerViewHolder>(mDatas) {


    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = QMUIRadiusImageView(parent.context)
        imageView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // dp2px turns 12dp into pixels for the screen density, for example 36px at density 3.
        imageView.setCornerRadius(ConvertUtils.dp2px(12F))

        return BannerViewHolder(imageView)
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        data: BannerData,
        position: Int,
        size: Int
    ) {
        // The holder parameter is nullable, and the non-null assertion throws if it ever arrives
        // null.
        Glide.with(holder?.imageView!!.context)
            .load(data.appImage)
            .into(holder.imageView)
    }

    inner class BannerViewHolder(view: ImageView) : RecyclerView.ViewHolder(view) {
        /**
         * Keeps the page view typed as ImageView so binding can pass it straight to Glide.
         */
        var imageView: ImageView = view
    }
}
