package com.bridezo.cloud_phone.device.ui

import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.utils.DeviceSpecs
import com.bridezo.cloud_phone.device.data.AuthorizeDevice
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CanAuthorizeDeviceAdapter(layoutResId: Int, listData: MutableList<AuthorizeDevice>) :
    BaseQuickAdapter<AuthorizeDevice, BaseViewHolder>(layoutResId, listData) {

    override fun convert(holder: BaseViewHolder, item: AuthorizeDevice) {
        val tv = holder.getView<TextView>(R.id.id_cp_name)
        // The device icon goes on the name TextView, not an ImageView. setDeviceIcon is given the
        // vip code, version code and icon URL together (setVipBadge is that helper).
        DeviceSpecs.setVipBadge(
            tv,
            context,
            item.vipCode,
            item.deviceVersionCode,
            item.iconUrl
        )
        holder.setText(R.id.id_cp_name, item.instanceName)
    }

}
