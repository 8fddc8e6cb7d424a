/*
 * Banner adapter that shows each item in a full-size, center-cropped image view with 12dp rounded
 * corners. It prefers the item's homeImage and loads the appImage only when homeImage is null. The
 * view's look is set once in onCreateHolder, and onBindView only changes which picture Glide
 * loads.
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

class RadiusImageAdapter(mDatas: ArrayList<BannerData>? = null) :
    BannerAdapter<BannerData, RadiusImageAdapter.BannerViewHolder>(mDatas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = QMUIRadiusImageView(parent.context)
        imageView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // The radius is converted from 12dp to pixels, for example 24px at density 2.
        imageView.setCornerRadius(ConvertUtils.dp2px(12F))
        return BannerViewHolder(imageView)
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        data: BannerData,
        position: Int,
        size: Int
    ) {
        // The elvis fallback applies only to null, so a non-null homeImage is always loaded
        // instead of appImage.
        Glide.with(holder?.imageView!!.context)
            .load(data.homeImage ?: data.appImage)
            .into(holder.imageView)
    }

    inner class BannerViewHolder(view: ImageView) : RecyclerView.ViewHolder(view) {
        /**
         * The page view is kept as ImageView so onBindView can give it to Glide without a cast.
         */
        var imageView: ImageView = view
    }
}
