/*
 * Lists cloud phones handed in by the caller and marks the one whose instanceName equals
 * selectedName. A tap moves the mark to the tapped device and reports its position through
 * operateListener. Both devices and operateListener must be set before initView runs or before the
 * first tap, and the device objects are changed in place.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.OperateListener
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.ui.PopupDeviceAdapter

class PopupDeviceDialog(context: Context) : BaseDialog(context) {

    var operateListener: OperateListener? = null

    // 从外面传进来的设备列表
    var devices: ArrayList<CloudPhone>? = null

    var adapter: PopupDeviceAdapter? = null

    // 已选择的设备名称
    var selectedName: String? = null


    @SuppressLint("InflateParams")
    override fun initView() {
        // 创建内容视图
        val view = LayoutInflater.from(mContext).inflate(R.layout.popup_see_all_layout, null)
        val rv: RecyclerView = view.findViewById(R.id.rv_device_list)

        rv.layoutManager = LinearLayoutManager(mContext)

        // If devices is null here, initView throws.
        var list = devices!!

        // 检查已选择的
        for (device in list) {
            // A null selectedName checks only devices whose instanceName is also null. Duplicate
            // names all get checked.
            device.isCheck = device.instanceName == selectedName
        }

        @Suppress("UNCHECKED_CAST")
        adapter = PopupDeviceAdapter(list as ArrayList<Any>)
        rv.adapter = adapter

        // Single selection: only the clicked device ends up checked, then the listener is told.
        adapter!!.setOnItemClickListener { _, _, position ->
            list.forEachIndexed { index, device -> device.isCheck = index == position }
            // Refreshes every row, because the previously checked row has to be cleared as well.
            adapter!!.notifyDataSetChanged()
            // Reports the index rather than the device, and the dialog stays open.
            operateListener!!.operate(position)
        }

        setContentView(
            view,
            true, 0.8f
        )
    }

}
