/*
 * Binds one cloud phone in a group's nested list: its icon, name, a time line and a check image. A
 * tap toggles isCheck and reports the group and phone ids through callback, which the group
 * adapters set after creating this adapter.
 */
package com.bridezo.cloud_phone.device.ui

import android.widget.ImageView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.CheckChangeListener
import com.bridezo.cloud_phone.common.utils.DeviceSpecs
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BatchOperationChildAdapter(listData: ArrayList<CloudPhone>) :
    BaseQuickAdapter<CloudPhone, BaseViewHolder>(R.layout.batch_record_child_item, listData) {
    var callback: CheckChangeListener? = null

    override fun convert(holder: BaseViewHolder, item: CloudPhone) {
        // Without an icon URL the icon comes from DeviceSpecs, and both vipCode and
        // deviceVersionCode must be non-null or the !! throws. Otherwise Glide loads the URL and
        // uses the default icon as placeholder and on error.
        if (item.iconUrl.isNullOrEmpty()) {
            holder.setImageResource(
                R.id.device_icon,
                DeviceSpecs.getDeviceIconRes(item.vipCode!!, item.deviceVersionCode!!)
            )
        } else {
            Glide.with(context)
                .load(item.iconUrl)
                .placeholder(R.mipmap.icon_v4_default)
                .error(R.mipmap.icon_v4_default)
                .into(holder.getView<ImageView>(R.id.device_icon))
        }

        holder.setText(R.id.id_phone, item.instanceName)
        // An isAuthorized of exactly 1 selects the authorization-time label; any other value puts
        // the remaining-time label before expireTime.
        holder.setText(
            R.id.id_date, (if (item.isAuthorized == 1) "授权时间:" else "剩余时间:") + item.expireTime
        )

        if (item.isCheck)  holder.setImageResource(R.id.select_group_iv, R.mipmap.ic_unselected)
        else
            holder.setImageResource(R.id.select_group_iv, R.mipmap.ic_selected)

        // The check state is toggled before the refresh and the callback, which receives only the
        // group and phone ids.
        holder.itemView.setOnClickListener {
            item.isCheck = !item.isCheck
            notifyDataSetChanged()
            callback?.childCheckChange(item.groupId, item.id)
        }
    }

    companion object {
        const val defaultFlag = 0
    }
}
