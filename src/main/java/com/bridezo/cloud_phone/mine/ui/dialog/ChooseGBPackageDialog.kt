package com.bridezo.cloud_phone.mine.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.MultiTextWatcher
import app.ui.dispatch.MultiDispatchListener
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.mine.NewGroupPackageData
import com.bridezo.cloud_phone.mine.ui.ChooseGBPackageAdapter
import com.blankj.utilcode.util.ClickUtils

/**
 *  @description : 选择套餐
 */
class ChooseGBPackageDialog(mContext: FragmentActivity) : BaseDialog(mContext) {
    /**
     * Rows currently shown; rebuilt from vipList, baiduList or otherList.
     */
    val listData = ArrayList<NewGroupPackageData>()
    val vipList = ArrayList<NewGroupPackageData>()
    val allPackages = ArrayList<NewGroupPackageData>()
    val cachedPackages = ArrayList<NewGroupPackageData>()
    val baiduList = ArrayList<NewGroupPackageData>()
    val otherList = ArrayList<NewGroupPackageData>()
    val filteredPackages = ArrayList<NewGroupPackageData>()
    val adapter: ChooseGBPackageAdapter

    init {
        adapter = ChooseGBPackageAdapter(R.layout.item_choose_gb_package, listData)
    }

    /**
     * These views stay null until initView runs, which is why every caller uses safe calls.
     */
    var headerView: TextView? = null
    /**
     * Read only once, in initView, to set header visibility; later changes must also toggle
     * headerView directly.
     */
    var showDetail = false
    var groupView: Group? = null
    var tipView: TextView? = null
    var searchInput: EditText? = null

    var callback: GroupCallback? = null

    override fun initView() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_gb_package, null)
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(
            GBPackageDialogClickListener(this, 0))
        headerView = view.findViewById<TextView?>(R.id.tv_package_header)
        tipView = view.findViewById<TextView?>(R.id.tv_tip)
        headerView?.visibility = if (showDetail) View.VISIBLE else View.GONE
        groupView = view.findViewById<Group>(R.id.group_search)
        searchInput = view.findViewById<EditText?>(R.id.et_input)
        // Text changes are forwarded to MultiTextWatcher with this dialog.
        searchInput?.addTextChangedListener(MultiTextWatcher(4, this))
        view.findViewById<ImageView>(R.id.iv_clear).setOnClickListener(
            GBPackageDialogClickListener(this, 1))
        view.findViewById<RecyclerView>(R.id.rv_package).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = this@ChooseGBPackageDialog.adapter
        }
        adapter.notifyDataSetChanged()
        adapter.setOnItemClickListener(
            MultiDispatchListener(
                19,
                this
            )
        )
        // Tapping the header returns to the VIP list; debouncing stops rapid taps from rerunning
        // the reset.
        ClickUtils.applyGlobalDebouncing(headerView, GBPackageDialogClickListener(this, 2))
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(
            GBPackageDialogClickListener(this, 3))

        setContentView(view, true, BaseDialog.Gravity.BOTTOM)
    }

    /**
     * Checks the package whose packageId matches. If it is already shown, only the marks move;
     * otherwise the list is rebuilt from its group. A VIP code picks vipList, channel "baidu"
     * picks baiduList, and anything else picks otherList. If no row matches, nothing ends up
     * checked.
     */
    fun selectPackage(checkPackage: NewGroupPackageData) {
        val selected = listData.firstOrNull {
            it.packageId == checkPackage.packageId
        }
        // Every group's marks are cleared first so no stale check survives a list switch.
        if (selected == null) {
            vipList.forEach { item ->
                item.isCheck = false
            }
            baiduList.forEach { item ->
                item.isCheck = false
            }
            otherList.forEach { item ->
                item.isCheck = false
            }
            listData.clear()
            // The VIP code is tested before channelCode, so a VIP package never lands in a channel
            // list.
            when(checkPackage.vipCode) {
                "VIP1", "VIP2", "VIP3", "VIP4", "VIP_CUSTOM" -> {
                    // This mirrors mode 2 of GBPackageDialogClickListener: header and search are
                    // hidden and the tip is reset.
                    headerView?.visibility = View.GONE
                    groupView?.visibility = View.GONE
                    searchInput?.setText("")
                    tipView?.text = "请选择购买的套餐"
                    listData.clear()
                    vipList?.forEach { item ->
                        item.isCheck = item.packageId == checkPackage.packageId
                    }
                    listData.addAll(vipList)
                }
                else -> {
                    // For channel packages the header, search and tip are left unchanged.
                    if (checkPackage.channelCode == "baidu") {
                        baiduList.forEach { item ->
                            item.isCheck = item.packageId == checkPackage.packageId
                        }
                        listData.addAll(baiduList)
                    } else {
                        otherList.forEach { item ->
                            item.isCheck = item.packageId == checkPackage.packageId
                        }
                        listData.addAll(otherList)
                    }
                }
            }
        } else {
            // The package is already in view, so the check mark moves in place without rebuilding.
            listData.forEach { item ->
                item.isCheck = item.packageId == checkPackage.packageId
            }
        }
        adapter.notifyDataSetChanged()
    }
}
