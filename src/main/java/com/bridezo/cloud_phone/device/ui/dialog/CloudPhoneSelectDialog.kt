/*
 * Shows the phones in listData through a NeedRenewAdapter. A renew click on a row passes that
 * phone to listener and then closes. Through SelectDialogClickListener, btn_tags only closes, and
 * btn_jump_list passes null to listener and then closes. The adapter wraps listData when initView
 * runs and nothing here notifies it later, so callers fill the list before the dialog is built.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.ui.NeedRenewAdapter
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class CloudPhoneSelectDialog(mContext: FragmentActivity) : BaseDialog(mContext) {

    /**
     * Receives the renewed phone, or null when the jump-list button was tapped.
     */
    var listener: ((CloudPhone?) -> Unit)? = null
    val listData = ArrayList<CloudPhone>()

    override fun initView() {
        contentView =
            LayoutInflater.from(mContext).inflate(R.layout.dialog_cloud_phone_need_renew, null)
        val adapter = NeedRenewAdapter(R.layout.item_cloud_phone_need_renew, listData)
        val rvData = contentView.findViewById<RecyclerView>(R.id.rv_renew)
        rvData.layoutManager = LinearLayoutManager(mContext)
        rvData.adapter = adapter
        // The listener runs before the dialog is dismissed.
        adapter.onRenewClick = {
            listener?.invoke(it)
            dismissDialog()
        }
        contentView.findViewById<QMUIRoundButton>(R.id.btn_tags)
            .setOnClickListener(SelectDialogClickListener(this, 0))
        contentView.findViewById<QMUIRoundButton>(R.id.btn_jump_list)
            .setOnClickListener(SelectDialogClickListener(this, 1))
        setContentView(contentView, true, 0.8f)
    }
}
