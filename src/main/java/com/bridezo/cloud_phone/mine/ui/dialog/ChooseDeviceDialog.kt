/*
 * Bottom dialog that lists cloud phones and lets the user pick one. newInstance copies the given
 * phones into the dialog's list, optionally passes a vipCode to the adapter, and stores the
 * callback. initView inflates the layout, attaches the adapter to the list and wires the click
 * handlers. Tapping a row makes it the checked phone, and confirming reports the checked index
 * through the callback and then closes the dialog.
 */
package com.bridezo.cloud_phone.mine.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.mine.ui.ChooseRenewDeviceAdapter
import java.util.ArrayList

class ChooseDeviceDialog(mContext: Context) : BaseDialog(mContext) {
    private var callback: CommonCallBack? = null
    private val phones = arrayListOf<CloudPhone>()
    private val adapter = ChooseRenewDeviceAdapter(R.layout.item_choose_renew_device, phones as MutableList<Any>)

    override fun initView() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_device, null)
        view.findViewById<ImageView>(R.id.ivDismiss).setOnClickListener {
            dismissDialog()
        }
        val rvDevice = view.findViewById<RecyclerView>(R.id.rvDevice)
        rvDevice.layoutManager = LinearLayoutManager(mContext)
        rvDevice.adapter = adapter
        adapter.notifyDataSetChanged()
        adapter.setOnItemClickListener { _, _, position ->
            phones.forEach {
                // Checked state is matched by id, not by position: every phone whose id equals the
                // tapped one's becomes checked, and all the others are cleared.
                it.isCheck = it.id == phones[position].id
            }
            adapter.notifyDataSetChanged()
        }
        view.findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            // the last checked item wins; defaults to the first one
            var itemPos = 0
            // The scan reads the adapter's data rather than phones and casts each item back to
            // CloudPhone; with an empty list, the callback still receives 0.
            adapter.data.forEachIndexed { index, cloudPhone ->
                if ((cloudPhone as CloudPhone).isCheck) {
                    itemPos = index
                }
            }
            callback?.checkCallback(itemPos)
            dismissDialog()
        }

        setContentView(view, true, BaseDialog.Gravity.BOTTOM)
    }

    companion object {
        fun newInstance(
            mContext: Context,
            phones: ArrayList<CloudPhone>,
            vipCode: String,
            callback: CommonCallBack
        ): ChooseDeviceDialog {
            val dialog = ChooseDeviceDialog(mContext)
            // The list is cleared before addAll, so the dialog holds exactly the passed phones;
            // the elements are copied into the dialog's own list, not the caller's list object.
            dialog.phones.clear()
            dialog.phones.addAll(phones)
            dialog.adapter.vipCode = vipCode
            dialog.callback = callback
            return dialog
        }

        fun newInstance(
            mContext: Context,
            phones: ArrayList<CloudPhone>,
            callback: CommonCallBack
        ): ChooseDeviceDialog {
            val dialog = ChooseDeviceDialog(mContext)
            dialog.phones.clear()
            dialog.phones.addAll(phones)
            dialog.callback = callback
            return dialog
        }
    }
}
