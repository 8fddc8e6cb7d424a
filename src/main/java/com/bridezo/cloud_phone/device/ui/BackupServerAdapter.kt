/*
 * Binds each BackupServer to a row that shows its serverInfo value, coloring the name blue when
 * isCheck is set and white otherwise.
 */
package com.bridezo.cloud_phone.device.ui

import android.graphics.Color
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.BackupServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BackupServerAdapter(listData: ArrayList<BackupServer>) :
    BaseQuickAdapter<BackupServer, BaseViewHolder>(R.layout.backup_server_item, listData) {
    override fun convert(holder: BaseViewHolder, item: BackupServer) {
        holder.setText(R.id.id_server_name, item.serverInfo.value)
        // The color depends only on isCheck, so a change in selection appears only after the item
        // is rebound.
        holder.setTextColor(
            R.id.id_server_name,
            if (item.isCheck) Color.parseColor("#0066FF") else Color.parseColor(
                "#ffffff"
            )
        )
    }
}
