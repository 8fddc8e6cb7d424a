/*
 * Lists devices that need renewal and reports the user's choice through one callback. A row's
 * renew action passes that CloudPhone, the confirm button passes null, and the cancel button only
 * closes the dialog. All three actions dismiss the dialog. The device list is copied from the
 * caller when the dialog is created.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.content.Context
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.ui.NeedRenewAdapter
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class NeedRenewDialog(mContext: Context) : BaseDialog(mContext) {
    private val cloudPhones = ArrayList<CloudPhone>()
    private var callback: ((CloudPhone?) -> Unit)? = null

    companion object {
        fun newInstance(
            mContext: Context,
            cloudPhones: ArrayList<CloudPhone>,
            callback: (CloudPhone?) -> Unit
        ): NeedRenewDialog {
            val dialog = NeedRenewDialog(mContext)
            dialog.cloudPhones.clear()
            dialog.cloudPhones.addAll(cloudPhones)
            dialog.callback = callback
            return dialog
        }
    }

    override fun initView() {
        // The inflated view is kept in contentView, so the findViewById lookups below and
        // setContentView all use it.
        contentView =
            LayoutInflater.from(mContext).inflate(R.layout.dialog_need_renew, null)
        val adapter = NeedRenewAdapter(R.layout.item_cloud_phone_need_renew, cloudPhones)
        val rvPhone = contentView.findViewById<RecyclerView>(R.id.rvPhone)
        rvPhone.layoutManager = LinearLayoutManager(mContext)
        rvPhone.adapter = adapter
        // The callback runs before the dialog is dismissed, so the selected phone is handed over
        // while the dialog is still showing.
        adapter.onRenewClick = {
            callback?.invoke(it)
            dismissDialog()
        }
        val btnCancel = contentView.findViewById<QMUIRoundButton>(R.id.btnCancel)
        btnCancel.setOnClickListener {
            dismissDialog()
        }
        val btnConfirm = contentView.findViewById<QMUIRoundButton>(R.id.btnConfirm)
        btnConfirm.setOnClickListener {
            // null tells the caller that confirm was pressed rather than a specific device's renew
            // action.
            callback?.invoke(null)
            dismissDialog()
        }
        setContentView(contentView, true, 0.8f)
    }
}
