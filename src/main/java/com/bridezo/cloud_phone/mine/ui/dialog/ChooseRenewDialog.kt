/*
 * Bottom dialog that lists cloud phones to renew, shown from listData through a
 * ChooseRenewDeviceAdapter created in init with vipCode VIP1. Item taps move the check mark
 * between phones. On confirm, ChooseRenewClickListener reports the checked position to callback;
 * both close and confirm then dismiss the dialog. Callers fill listData and set callback before
 * the dialog is used.
 */
package com.bridezo.cloud_phone.mine.ui.dialog

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.mine.ui.ChooseRenewDeviceAdapter

/**
 *  @description : 选择续费设备
 */
class ChooseRenewDialog(mContext: FragmentActivity) : BaseDialog(mContext) {
    /**
     * Filled by callers and shown by the adapter built from it; confirm reads the check flags back
     * through adapter.data.
     */
    val listData = ArrayList<CloudPhone>()
    val adapter: ChooseRenewDeviceAdapter

    init {
        @Suppress("UNCHECKED_CAST")
        adapter = ChooseRenewDeviceAdapter(R.layout.item_choose_renew_device, listData as MutableList<Any>)
        adapter.vipCode = "VIP1"
    }

    /**
     * Receives the checked position on confirm; when it is null, confirm only closes the dialog.
     */
    var callback: GroupCallback? = null

    override fun initView() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_renew, null)
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(
            ChooseRenewClickListener(this, 0))
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = this@ChooseRenewDialog.adapter
        }
        adapter.notifyDataSetChanged()
        // A tap checks the tapped phone (every phone with its id) and unchecks the others.
        adapter.setOnItemClickListener { _, _, position ->
            for (phone in listData) {
                phone.isCheck = phone.id == listData[position].id
            }
            adapter.notifyDataSetChanged()
        }
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(
            ChooseRenewClickListener(this, 1))

        // Attaches the built view as the dialog content, anchored at the bottom of the screen.
        setContentView(view, true, BaseDialog.Gravity.BOTTOM)
    }
}
