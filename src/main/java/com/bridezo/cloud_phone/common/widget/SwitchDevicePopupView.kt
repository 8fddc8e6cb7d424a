/*
 * Drop-down device switcher. The current phone is marked by matching instanceName against
 * currentName before the list is built. A tap passes only the tapped position to the callback;
 * this popup does not dismiss itself, and marking a new current phone goes through
 * setCurrentCheck.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.OperateListener
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.ui.PopupDeviceAdapter
import com.lxj.xpopup.impl.PartShadowPopupView

/**
 * 控制页切换云手机：列出自己的云手机，当前的一台高亮，点选一台把位置交给回调
 */
class SwitchDevicePopupView(
    context: Context,
    private val callback: OperateListener,
    private val cloudPhones: ArrayList<CloudPhone>,
    private var currentName: String
) : PartShadowPopupView(context) {

    private var adapter: PopupDeviceAdapter? = null

    override fun getImplLayoutId(): Int = R.layout.popup_switch_device

    override fun onCreate() {
        super.onCreate()
        setCurrentCheck(currentName)
        val rvDevice = findViewById<RecyclerView>(R.id.rvDevice)
        rvDevice.layoutManager = LinearLayoutManager(context)
        // The new list holds the same CloudPhone objects, so isCheck flags set later by
        // setCurrentCheck show after notifyDataSetChanged.
        adapter = PopupDeviceAdapter(ArrayList<Any>(cloudPhones))
        rvDevice.adapter = adapter
        adapter!!.setOnItemClickListener { _, _, position -> callback.operate(position) }
    }

    /** Marks the phone with this name as the current one. */
    fun setCurrentCheck(name: String) {
        currentName = name
        cloudPhones.forEach { it.isCheck = it.instanceName == name }
        adapter?.notifyDataSetChanged()
    }
}
