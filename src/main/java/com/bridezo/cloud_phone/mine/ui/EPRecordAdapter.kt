/*
 * Binds EMPRecord rows into the given layout, one labelled text line per record field.
 */
package com.bridezo.cloud_phone.mine.ui

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.EMPRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class EPRecordAdapter(layoutResId: Int, data: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

    public override fun convert(holder: BaseViewHolder, item: Any) {
        val record = item as EMPRecord

        holder.setText(R.id.text_instance_name, "设备名称：${record.instanceName}")
        holder.setText(R.id.text_authorization_type, record.authorizeWay)
        holder.setText(R.id.text_authorization_start_time, "授权开始时间：${record.startTime}")
        holder.setText(R.id.text_authorization_end_time, "授权结束时间：${record.endTime}")
        holder.setText(R.id.text_authorization_status, "授权状态：${record.authorizeStatus}")
        // An authorizeWayStatus of 0 labels phoneNumber as the authorized party's account, and
        // every other value labels it as the authorizer's. The number shown is the same field
        // either way.
        holder.setText(
            R.id.text_authorized_account,
            when (record.authorizeWayStatus) {
                0 -> "被授权人账号：${record.phoneNumber}"
                else -> "授权人账号：${record.phoneNumber}"
            },
        )

    }

}
