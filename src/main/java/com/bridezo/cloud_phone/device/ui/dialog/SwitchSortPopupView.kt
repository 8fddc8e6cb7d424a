/*
 * A partial-shadow popup that lists sort options and reports the picked one through
 * dismissListener. listData must be assigned before the popup is created, since onCreate hands it
 * to the adapter. dismissListener must be set before any tap or close. The caller marks the
 * current option with setCheckSort.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.SortListener
import com.bridezo.cloud_phone.device.data.SortData
import com.bridezo.cloud_phone.device.ui.CloudPhoneSortAdapter
import com.lxj.xpopup.impl.PartShadowPopupView

@SuppressLint("ViewConstructor")
open class SwitchSortPopupView(context: Context) : PartShadowPopupView(context) {
    lateinit var listData: ArrayList<SortData>
    var sortAdapter: CloudPhoneSortAdapter? = null
    var dismissListener: SortListener? = null
    override fun getImplLayoutId(): Int {
        return R.layout.main_popup_switch_sort
    }

    override fun onCreate() {
        super.onCreate()
        val recyclerView = findViewById<RecyclerView>(R.id.rvSort)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter holds the same listData list, so setCheckSort's changes show after its
        // notify.
        sortAdapter = CloudPhoneSortAdapter(R.layout.main_item_switch_sort, listData)
        recyclerView.adapter = sortAdapter
        // Picking the sort that is already checked does nothing; another one is reported to the
        // listener, then the popup closes. isCheck is not changed here.
        sortAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (!listData[position].isCheck) {
                dismissListener!!.sortCheck(position, listData[position].sortName)
                dismiss()
            }
        }
    }

    /**
     * Every close, including the one after a pick, calls onPopupDismiss.
     */
    override fun onDismiss() {
        super.onDismiss()
        dismissListener!!.onPopupDismiss()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCheckSort(index: Int) {
        // Exactly one item ends checked for a valid index. An index outside the list leaves every
        // item unchecked.
        for (i in listData.indices) {
            val category = listData[i]
            category.isCheck = i == index
        }
        // Before onCreate, sortAdapter is null, so only the flags change.
        sortAdapter?.notifyDataSetChanged()
    }
}
