/*
 * Renders ActivationCodeDevice rows for a renewal list. The host sets viewMode and checkVisible,
 * and every bind reads them, so after changing either one the host has to notify the adapter
 * before rows on screen update.
 */
package com.bridezo.cloud_phone.device.ui

import android.widget.ImageView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.ActivationCodeDevice
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RenewDeviceAdapter(layoutResId: Int, data: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
    /**
     * Values 1 to 4 pick a fixed device image by size. Any other value, including the default 0,
     * uses the item's iconUrl instead.
     */
    var viewMode = 0

    var checkVisible = false

    override fun convert(holder: BaseViewHolder, item: Any) {
        val data = item as ActivationCodeDevice

        holder.setGone(R.id.check_box, !checkVisible)

        when (viewMode) {
            1 -> holder.setImageResource(R.id.cloud_phone, R.mipmap.cloud_phone_small)
            2 -> holder.setImageResource(R.id.cloud_phone, R.mipmap.cloud_phone_middle)
            3 -> holder.setImageResource(R.id.cloud_phone, R.mipmap.cloud_phone_large)
            4 -> holder.setImageResource(R.id.cloud_phone, R.mipmap.cloud_phone_xlarge)
            else -> {
                // Without a URL, the small local image is set directly. With a URL, that same
                // image serves as the placeholder and as the fallback when loading fails.
                if (data.iconUrl.isNullOrEmpty()) {
                    holder.setImageResource(R.id.cloud_phone, R.mipmap.cloud_phone_small_vip1_15)
                } else {
                    Glide.with(context)
                        .load(data.iconUrl)
                        .placeholder(R.mipmap.cloud_phone_small_vip1_15)
                        .error(R.mipmap.cloud_phone_small_vip1_15)
                        .into(holder.getView<ImageView>(R.id.cloud_phone))
                }
            }
        }
        holder.setText(R.id.shebei_name, data.instanceName)
        // timeRemaining is appended as it comes after the label, so its unit and format depend on
        // the data.
        holder.setText(R.id.shengyu_time, "剩余时间:" + data.timeRemaining)
        if (data.isCheck) {
            holder.setImageResource(R.id.check_box, R.mipmap.duoxuan_vip)
        } else {
            holder.setImageResource(R.id.check_box, R.mipmap.duoxuan1_vip)
        }
    }
}
