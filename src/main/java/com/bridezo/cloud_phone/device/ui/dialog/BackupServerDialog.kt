/*
 * Shows a list of backup servers in a dialog and reports which one the user picks. initView
 * inflates the layout, binds the list to a vertical RecyclerView, and on a tap of an entry that is
 * not already checked passes its line and position to serverListener, then closes.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.ServerCheckListener
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.device.data.BackupServer
import com.bridezo.cloud_phone.device.ui.BackupServerAdapter

class BackupServerDialog(mContext: Context) : BaseDialog(mContext) {

    /**
     * This must be set before an unchecked item is tapped, because the click handler dereferences
     * it with !! and a null listener throws.
     */
    var serverListener: ServerCheckListener? = null

    /**
     * The adapter displays this list, and click handling looks up the tapped entry here by
     * position.
     */
    private val servers = arrayListOf<BackupServer>()

    private val adapter = BackupServerAdapter(servers)


    @SuppressLint("InflateParams")
    override fun initView() {
        // 创建内容视图
        val view = LayoutInflater.from(mContext).inflate(R.layout.popup_see_all_layout, null)

        val rv: RecyclerView = view.findViewById(R.id.rv_device_list)

        rv.layoutManager = LinearLayoutManager(mContext)
        rv.adapter = adapter

        // Clicking the server that is already checked does nothing; another one is reported, then
        // the dialog closes.
        adapter.setOnItemClickListener { _, _, position ->
            if (!servers[position].isCheck) {
                serverListener!!.onServerCheck(servers[position].serverInfo.line, position)
                dismissDialog()
            }
        }

        setContentView(
            view,
            true, 0.8f
        )
    }

}
