/*
 * Shows a part-shadow popup that lists version strings in a RecyclerView. setData replaces the
 * list, and a tapped row reports its string to the ChangeListener. Every dismissal also reports
 * "V0" to the same listener, including after a row was picked.
 */
package com.bridezo.cloud_phone.common.widget

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.ChangeListener
import com.bridezo.cloud_phone.device.ui.SystemTypeAdapter
import com.lxj.xpopup.impl.PartShadowPopupView

@SuppressLint("ViewConstructor")
open class SystemTypePopupView(
    context: Context,
    private val callBack: ChangeListener
) : PartShadowPopupView(context) {
    private val allVersionCodes = arrayListOf<String>()
    /**
     * The adapter is built over allVersionCodes, which setData refills in place before notifying
     * it; the cast only changes the static element type.
     */
    @Suppress("UNCHECKED_CAST")
    private val adapter = SystemTypeAdapter(R.layout.item_version_code, allVersionCodes as MutableList<Any>)

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.recycler)
            .apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SystemTypePopupView.adapter
            this@SystemTypePopupView.adapter.setOnItemClickListener { _, _, position ->
                this@SystemTypePopupView.callBack.onChange(allVersionCodes[position])
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        this.callBack.onChange("V0")
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: ArrayList<String>){
        this.allVersionCodes.let {
            it.clear()
            it.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_view_system_type
    }
}
