/*
 * Lists cloud phones with an icon, a name, an expiry line and a renew button whose taps go to
 * onRenewClick. Authorized devices show an authorization time instead and hide the button.
 */
package com.bridezo.cloud_phone.device.ui

import android.widget.ImageView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.utils.DeviceSpecs
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class NeedRenewAdapter(
    layoutResId: Int,
    data: MutableList<CloudPhone>?,
) : BaseQuickAdapter<CloudPhone,
        BaseViewHolder>(layoutResId, data) {

    /**
     * Read at tap time, so it may be assigned after binding; while it is null, taps do nothing.
     */
    var onRenewClick: ((cloudPhone: CloudPhone) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: CloudPhone) {
        // Without an iconUrl the icon comes from DeviceSpecs, which needs vipCode and
        // deviceVersionCode to be non-null. Otherwise Glide shows the placeholder while loading
        // and on error.
        if (item.iconUrl.isNullOrEmpty()) {
            holder.setImageResource(
                R.id.iv_device_img,
                DeviceSpecs.getDeviceIconRes(
                    item.vipCode!!,
                    item.deviceVersionCode!!
                )
            )
        } else {
            Glide.with(context)
                .load(item.iconUrl)
                .placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .into(holder.getView<ImageView>(R.id.iv_device_img))
        }
        holder.setText(
            R.id.tv_device_name, item.instanceName
        )
        val time: String = (if (item.isAuthorized == 1) "授权时间:" else "剩余时间:") + item.expireTime
        holder.setText(
            R.id.tv_expire, time
        )
        holder.setGone(
            R.id.renew, item.isAuthorized == 1
        )
        // Each bind replaces the listener, so it always passes the item now shown in this holder.
        holder.getView<QMUIRoundButton>(R.id.renew)
            .setOnClickListener { view -> run { onRenewClick?.let { it(item) } } }
    }
}
