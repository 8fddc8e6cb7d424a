/*
 * Binds EMPManageDevice rows with the instance name, remaining time and a device icon. Taps on the
 * authorization-application button go to clickListener with the row's position.
 */
package com.bridezo.cloud_phone.mine.ui

import android.view.View
import android.widget.ImageView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.ActionButtonListener
import com.bridezo.cloud_phone.common.utils.DeviceSpecs
import com.bridezo.cloud_phone.mine.EMPManageDevice
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class EPManageChildAdapter(layoutResId: Int, data: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

    var clickListener: ActionButtonListener? = null

    companion object {
        const val defaultValue = 0
    }

    public override fun convert(holder: BaseViewHolder, item: Any) {
        val device = item as EMPManageDevice
        holder.setText(R.id.text_instance_name, device.instanceName)
        holder.setText(R.id.text_remaining_time, "剩余时间:${device.timeRemaining}")

        val iconView = holder.getView<ImageView>(R.id.iv_vip_code)
        // The icon depends on both vipCode and deviceVersionCode, resolved by DeviceSpecs.
        iconView.setImageResource(DeviceSpecs.getDeviceIconRes(device.vipCode, device.deviceVersionCode))
        // 授权申请
        val authorApplyButton = holder.getView<View>(R.id.button_authorization_application)
        ClickUtils.applyGlobalDebouncing(authorApplyButton) {
            // layoutPosition is read at tap time rather than at bind time, so the reported
            // position stays current if rows have moved since binding. While clickListener is null
            // the tap is ignored.
            clickListener?.actionButtonClick(holder.layoutPosition)
        }
    }

}
