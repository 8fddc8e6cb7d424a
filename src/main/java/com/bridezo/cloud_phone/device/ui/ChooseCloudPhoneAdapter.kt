/*
 * Binds each CloudPhone as a selectable row: setVipBadge decorates the name TextView using the vip
 * code, version code and icon URL, then the name and a check image are set.
 */
package com.bridezo.cloud_phone.device.ui

import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.utils.DeviceSpecs
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChooseCloudPhoneAdapter(data: MutableList<CloudPhone>) :
    BaseQuickAdapter<CloudPhone, BaseViewHolder>(R.layout.item_choose_cloud_phone, data) {

    override fun convert(holder: BaseViewHolder, item: CloudPhone) {
        val tv = holder.getView<TextView>(R.id.id_cp_name)
        // The icon is drawn on the name TextView, and setVipBadge receives the vip code, version
        // code and icon URL.
        DeviceSpecs.setVipBadge(
            tv,
            context,
            item.vipCode,
            item.deviceVersionCode,
            item.iconUrl
        )
        holder.setText(R.id.id_cp_name, item.instanceName)

        // The check image depends only on isCheck. This adapter sets no click listener and never
        // changes isCheck, so a new state appears only after the row is rebound.
        if (item.isCheck) {
            holder.setImageResource(R.id.select_group_iv, R.mipmap.ic_unselected)
        } else {
            holder.setImageResource(R.id.select_group_iv, R.mipmap.lunarmode)
        }
    }

}
