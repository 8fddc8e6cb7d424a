/*
 * Drop-down line picker. The list adapter gets a private copy of the given servers. A tap reports
 * the tapped line and its position, then dismisses. Every dismissal also reports an empty line
 * with -1, so a tap is always followed by that second report.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BackupServerCallback
import com.bridezo.cloud_phone.device.data.BackupServer
import com.bridezo.cloud_phone.device.ui.BackupServerAdapter
import com.lxj.xpopup.impl.PartShadowPopupView

/**
 * 控制页网络线路选择（默认 / 联通 / 电信 / 移动）：点选一条把线路和位置交给回调并关闭，
 * 关闭时回调收到位置 -1
 */
class SwitchBackupServerPopupView(
    context: Context,
    private val callback: BackupServerCallback,
    servers: ArrayList<BackupServer>
) : PartShadowPopupView(context) {

    /**
     * A copy, so setData can clear and refill it without changing the caller's list.
     */
    private val servers = ArrayList(servers)
    private var adapter: BackupServerAdapter? = null

    override fun getImplLayoutId(): Int = R.layout.popup_backup_server

    override fun onCreate() {
        super.onCreate()
        val rv = findViewById<RecyclerView>(R.id.rvBackupServer)
        rv.layoutManager = LinearLayoutManager(context)
        adapter = BackupServerAdapter(servers)
        rv.adapter = adapter
        adapter!!.setOnItemClickListener { _, _, position ->
            callback.onServerCheck(servers[position].serverInfo.line, position)
            dismiss()
        }
    }

    /** The lines as the SDK reported them last. */
    fun setData(data: ArrayList<BackupServer>) {
        servers.clear()
        servers.addAll(data)
        // Before onCreate the adapter is still null, and the new contents appear once the list is
        // built.
        adapter?.notifyDataSetChanged()
    }

    override fun onDismiss() {
        super.onDismiss()
        callback.onServerCheck("", -1)
    }
}
