package com.bridezo.cloud_phone.device.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.dispatch.MultiDispatchListener
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.ServerCheckListener
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.device.ui.BackupServerAdapter

/**
 * Dialog listing backup servers in a vertical list.
 */
class BackupServerDialog(mContext: Context) : BaseDialog(mContext) {

    var serverListener: ServerCheckListener? = null

    private val servers = arrayListOf<CloudPhoneServer>()

    private val adapter = BackupServerAdapter(servers)


    @SuppressLint("InflateParams")
    override fun initView() {
        // 创建内容视图
        val view = LayoutInflater.from(mContext).inflate(R.layout.popup_see_all_layout, null)

        val rv: RecyclerView = view.findViewById(R.id.rv_device_list)

        rv.layoutManager = LinearLayoutManager(RecyclerView.VERTICAL)
        rv.adapter = adapter

        // Item clicks go through MultiDispatchListener with code 14 and this dialog;
        // PopupDeviceDialog passes 15 over the same layout.
        adapter.setOnItemClickListener(MultiDispatchListener(14, this))

        // screenWidthRatio 0.8 sizes the dialog to 80% of the screen width, e.g. 864 px on a 1080
        // px screen.
        setContentView(
            view,
            cancel = true, screenWidthRatio = 0.8f
        )
    }

}
