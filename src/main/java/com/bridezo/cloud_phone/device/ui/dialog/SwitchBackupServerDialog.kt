/*
 * Lets the user pick a backup server line. The adapter is created once in init over the servers
 * list, which newInstance and setData then clear and refill, so the same list instance stays bound
 * to the adapter. Tapping an unchecked row reports that server's line and position, then dismisses
 * the dialog. Tapping the already checked row does nothing.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.content.Context
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BackupServerCallback
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.device.data.BackupServer
import com.bridezo.cloud_phone.device.ui.BackupServerAdapter

class SwitchBackupServerDialog(mContext: Context) : BaseDialog(mContext) {
    private var servers = ArrayList<BackupServer>()
    private var callBack: BackupServerCallback? = null
    private var adapter: BackupServerAdapter? = null

    companion object {
        fun newInstance(
            mContext: Context,
            servers: ArrayList<BackupServer>,
            callBack: BackupServerCallback
        ): SwitchBackupServerDialog {
            val dialog = SwitchBackupServerDialog(mContext)
            dialog.servers.clear()
            dialog.servers.addAll(servers)
            dialog.callBack = callBack
            return dialog
        }
    }

    /**
     * init runs during construction, before newInstance fills servers, so the adapter starts with
     * an empty list that is filled in place afterwards.
     */
    init {
        adapter = BackupServerAdapter(servers)
    }

    override fun initView() {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.dialog_switch_device, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvDevice)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
        adapter!!.setOnItemClickListener { _, _, position ->
            if (!servers[position].isCheck) {
                // callBack is set only by newInstance; if the dialog is constructed directly, this
                // !! throws on the first tap.
                callBack!!.onServerCheck(servers[position].serverInfo.line, position)
                dismissDialog()
            }
        }
        setContentView(view, true, 0.8f)
    }

    /**
     * The check state comes from the passed items as given. The whole list is refreshed, and
     * setData must come after construction, because adapter is set in init.
     */
    fun setData(servers: ArrayList<BackupServer>) {
        this.servers.clear()
        this.servers.addAll(servers)
        adapter!!.notifyDataSetChanged()
    }
}
