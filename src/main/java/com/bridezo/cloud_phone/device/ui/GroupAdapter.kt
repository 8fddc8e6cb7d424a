/*
 * Binds GroupData into adapter_group as the group name followed by its instance count in brackets.
 * The text is blue when the group is checked and grey otherwise.
 */
package com.bridezo.cloud_phone.device.ui

import android.graphics.Color
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.GroupData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupAdapter(listData :ArrayList<GroupData>) :BaseQuickAdapter<GroupData,BaseViewHolder>(R.layout.adapter_group,listData){
    override fun convert(holder: BaseViewHolder, item: GroupData) {
        // e.g. name "Work" with instanceCount 3 shows "Work(3)".
        holder.setText(R.id.group_name,item.groupName+"(${item.instanceCount})")
        holder.setTextColor(R.id.group_name,if (item.isCheck) Color.parseColor("#0066FF") else Color.parseColor("#666666"))
    }
}
