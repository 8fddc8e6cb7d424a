/*
 * Lists the user's cloud phones with an icon, a name, the remaining time and a check box that is
 * toggled by tapping the row. Selection is kept in each CloudPhone's isCheck, and several phones
 * can be checked at once because a tap never clears the other rows.
 */
package com.bridezo.cloud_phone.device.ui

import android.widget.ImageView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.utils.DeviceSpecs
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MinePhoneAdapter(layoutResId: Int, data: MutableList<CloudPhone>?) :
    BaseQuickAdapter<CloudPhone, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: CloudPhone) {
        // Without an iconUrl, the icon comes from DeviceSpecs using vipCode and deviceVersionCode,
        // which must both be non-null here; otherwise Glide loads the URL with the logo as
        // placeholder and error image.
        if (item.iconUrl.isNullOrEmpty()) {
            item.vipCode
            holder.setImageResource(
                R.id.ivCloud,
                DeviceSpecs.getDeviceIconRes(item.vipCode!!, item.deviceVersionCode!!)
            )
        } else Glide.with(context)
            .load(item.iconUrl)
            .placeholder(R.mipmap.logo)
            .error(R.mipmap.logo)
            .into(holder.getView<ImageView>(R.id.ivCloud))

        holder.setText(R.id.tvCloudName, item.instanceName)
        holder.setText(R.id.tvTime, "剩余时间:" + item.expireTime)

        if (item.isCheck) {
            holder.setImageResource(R.id.mCbSelect, R.mipmap.ic_phone_check)
        } else {
            holder.setImageResource(R.id.mCbSelect, R.mipmap.ic_phone_uncheck)
        }

        holder.itemView.setOnClickListener {
            item.isCheck = !item.isCheck
            // Rebinds every row so the check icon reflects the flag that was just flipped.
            notifyDataSetChanged()
        }

    }

    companion object {
        const val defaultType = 0
    }
}
