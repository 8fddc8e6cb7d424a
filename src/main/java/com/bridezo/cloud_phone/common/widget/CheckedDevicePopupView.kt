/*
 * A drop-down popup with a partial shadow that lists device names in a RecyclerView and closes
 * when its commit view is tapped. The constructor's list seeds names, which is handed to the
 * adapter. setData later refills that same list in place and notifies the adapter, so the rows
 * shown follow it.
 */
package com.bridezo.cloud_phone.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.ui.CheckedDeviceAdapter
import com.lxj.xpopup.impl.PartShadowPopupView

@SuppressLint("ViewConstructor")
open class CheckedDevicePopupView(context: Context, list: ArrayList<String>) :
    PartShadowPopupView(context) {

    private val names = ArrayList<String>()
    /**
     * The adapter is built on names before init fills it. Because the property is declared first,
     * it already exists when init runs.
     */
    private val adapter: CheckedDeviceAdapter = CheckedDeviceAdapter(R.layout.item_dropdown, names)

    init {
        names.clear()
        names.addAll(list)
    }

    override fun onCreate() {
        super.onCreate()
        val findViewById = findViewById<RecyclerView>(R.id.recyclerview)
        // The getter for the scrollbar thumb drawable exists only from API 29. The filter tints
        // the thumb with a translucent color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            findViewById.verticalScrollbarThumbDrawable
                ?.setColorFilter(Color.parseColor("#330066ff"), PorterDuff.Mode.SRC_IN)
        }
        findViewById.layoutManager = LinearLayoutManager(context)
        findViewById.adapter = adapter
        findViewById<View>(R.id.tv_commit).setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: ArrayList<String>) {
        names.clear()
        names.addAll(list)
        adapter.notifyDataSetChanged()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dropdown_devicegroup
    }
}
