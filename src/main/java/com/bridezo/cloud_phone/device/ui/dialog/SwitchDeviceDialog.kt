/*
 * Shows the cloud phones in a vertical list and marks the entry whose instanceName equals the
 * current device name as checked. newInstance must supply the list, the device name and the
 * callback before initView runs, because initView and the click handler use them with non-null
 * assertions. Tapping a row moves the check to that row, refreshes the list and passes the tapped
 * position to the callback. setCurrentCheck can change the marked device later and needs no tap.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.content.Context
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.CloudPhoneOperateCallBack
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.ui.PopupDeviceAdapter

import java.util.ArrayList

class SwitchDeviceDialog(mContext: Context) :
    BaseDialog(mContext) {


    private var cloudPhones: ArrayList<CloudPhone>? = null
    private var currentDevice: String? = null
    private var callBack: CloudPhoneOperateCallBack? = null

    private var adapter: PopupDeviceAdapter? = null

    override fun initView() {
        val contentView =
            LayoutInflater.from(mContext).inflate(R.layout.dialog_switch_device, null)

        val rvDevice = contentView.findViewById<RecyclerView>(R.id.rvDevice)

        rvDevice.layoutManager = LinearLayoutManager(mContext)
        // The check flags are set before the adapter is built, so the first draw already shows the
        // current device.
        cloudPhones!!.forEach {
            it.isCheck = it.instanceName == currentDevice
        }

        // The copied list holds the same CloudPhone objects, so later isCheck changes on
        // cloudPhones show up in the adapter.
        adapter = PopupDeviceAdapter(ArrayList<Any>(cloudPhones!!))
        rvDevice.adapter = adapter
        adapter!!.setOnItemClickListener { _, _, position ->
            for (i in 0 until cloudPhones!!.size) {
                // Only the tapped index stays checked: tapping position 2 of 4 leaves indexes 0, 1
                // and 3 false.
                cloudPhones!![i].isCheck = position == i
            }
            adapter!!.notifyDataSetChanged()

            callBack!!.operate(position)
        }
        setContentView(contentView, true, 0.8f)
    }


    fun setCurrentCheck(deviceName: String) {
        this.currentDevice = deviceName
        // Before initView there is nothing to redraw, so only the name is kept and initView
        // applies it.
        if (adapter == null || cloudPhones == null) return
        cloudPhones?.forEach {
            it.isCheck = it.instanceName == deviceName
        }
        adapter!!.notifyDataSetChanged()
    }

    companion object {
        fun newInstance(
            mContext: Context,
            cloudPhones: ArrayList<CloudPhone>,
            currentDevice: String,
            callBack: CloudPhoneOperateCallBack
        ): SwitchDeviceDialog {
            val dialog = SwitchDeviceDialog(mContext)
            dialog.cloudPhones = cloudPhones
            dialog.currentDevice = currentDevice
            dialog.callBack = callBack
            return dialog
        }
    }

}
