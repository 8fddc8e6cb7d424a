/*
 * Bottom dialog where the user picks a package from lists that the adapter shows through listData.
 * It opens on the VIP list. A custom entry drills into the baidu or other channel list, with a
 * header to go back and a search box that filters by description. Taps move a single check mark
 * across all lists. GBPackageDialogClickListener handles close, clear, back and confirm, and
 * confirm hands the checked package to callback. Callers fill the lists, and selectPackage can
 * preset the selection before or after showing.
 */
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
import androidx.core.widget.doOnTextChanged
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.mine.NewGroupPackageData
import com.bridezo.cloud_phone.mine.ui.ChooseGBPackageAdapter
import com.blankj.utilcode.util.ClickUtils
import java.util.Locale

/**
 *  @description : 选择套餐
 */
class ChooseGBPackageDialog(mContext: FragmentActivity) : BaseDialog(mContext) {
    /**
     * The list on screen: every view change refills it in place and then notifies the adapter
     * built from it in init.
     */
    val listData = ArrayList<NewGroupPackageData>()
    /**
     * Top-level entries; selectPackage shows them for VIP1 to VIP4 and VIP_CUSTOM codes, and the
     * header tap restores them.
     */
    val vipList = ArrayList<NewGroupPackageData>()
    val allPackages = ArrayList<NewGroupPackageData>()
    val cachedPackages = ArrayList<NewGroupPackageData>()
    /**
     * Packages of the baidu channel, opened by a CUSTOM-B entry; otherList holds the other
     * channels' packages, opened by CUSTOM-Z.
     */
    val baiduList = ArrayList<NewGroupPackageData>()
    val otherList = ArrayList<NewGroupPackageData>()
    val filteredPackages = ArrayList<NewGroupPackageData>()
    val adapter: ChooseGBPackageAdapter

    init {
        @Suppress("UNCHECKED_CAST")
        adapter = ChooseGBPackageAdapter(R.layout.item_choose_gb_package, listData as MutableList<Any>)
    }

    var headerView: TextView? = null
    /**
     * initView reads this once to set the header's starting visibility; a custom-entry tap sets it
     * to true.
     */
    var showDetail = false
    var groupView: Group? = null
    var tipView: TextView? = null
    var searchInput: EditText? = null
    /**
     * Set to null again as soon as a search shows at least one result.
     */
    private var emptiedChannelList: ArrayList<NewGroupPackageData>? = null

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
        // Each edit filters the shown channel's packages by their description (case-insensitive);
        // the channel is taken from the first shown item, or kept from the search that emptied the list.
        searchInput?.doOnTextChanged { _, _, _, _ ->
            val channelList = if (listData.isNotEmpty()) {
                if (listData[0].channelCode == "baidu") baiduList else otherList
            } else emptiedChannelList
            if (channelList != null) {
                // For example, typing "vip" becomes "VIP" and matches a description such as "Vip
                // Pack"; an empty query keeps the whole channel list.
                val query = searchInput?.text.toString().uppercase(Locale.ROOT)
                listData.clear()
                listData.addAll(channelList.filter { query.isEmpty() || it.groupDesc.uppercase(Locale.ROOT).contains(query) })
                // A query with no match leaves listData empty, so the next edit filters this same
                // channel list again.
                emptiedChannelList = if (listData.isEmpty()) channelList else null
                adapter.notifyDataSetChanged()
            }
        }
        view.findViewById<ImageView>(R.id.iv_clear).setOnClickListener(
            GBPackageDialogClickListener(this, 1))
        view.findViewById<RecyclerView>(R.id.rv_package).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = this@ChooseGBPackageDialog.adapter
        }
        adapter.notifyDataSetChanged()
        // A custom entry opens its channel's packages (-B the baidu ones, -Z the others) with the
        // header back to the VIP list and the search; a package is checked in every list.
        adapter.setOnItemClickListener { _, _, position ->
            val tapped = listData[position]
            if (tapped.vipCode == "CUSTOM-B" || tapped.vipCode == "CUSTOM-Z") {
                showDetail = true
                headerView?.visibility = View.VISIBLE
                groupView?.visibility = View.VISIBLE
                listData.clear()
                listData.addAll(if (tapped.vipCode == "CUSTOM-B") baiduList else otherList)
            } else {
                // Every other package in the three lists is unchecked, leaving one packageId
                // checked.
                for (list in arrayOf(vipList, baiduList, otherList)) {
                    list.forEach { it.isCheck = it.packageId == tapped.packageId }
                }
            }
            adapter.notifyDataSetChanged()
        }
        // Header taps are debounced globally by ClickUtils; mode 2 goes back to the VIP list.
        ClickUtils.applyGlobalDebouncing(headerView, GBPackageDialogClickListener(this, 2))
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(
            GBPackageDialogClickListener(this, 3))

        setContentView(view, true, BaseDialog.Gravity.BOTTOM)
    }

    /**
     * Marks checkPackage as chosen. If it is among the shown items, only their check marks change.
     * Otherwise every list is unchecked and listData is rebuilt from the package's own list: the
     * VIP list for VIP1 to VIP4 or VIP_CUSTOM, else the baidu or other list by channelCode.
     * Example: with the VIP list shown, a VIP2 package is found and checked in place, while a
     * baidu package is not, so the baidu list loads with it checked.
     */
    fun selectPackage(checkPackage: NewGroupPackageData) {
        val selected = listData.firstOrNull {
            it.packageId == checkPackage.packageId
        }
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
            // VIP codes also hide the header and search group, clear the search and reset the tip,
            // returning the dialog to its top level.
            when(checkPackage.vipCode) {
                "VIP1", "VIP2", "VIP3", "VIP4", "VIP_CUSTOM" -> {
                    headerView?.visibility = View.GONE
                    groupView?.visibility = View.GONE
                    searchInput?.setText("")
                    tipView?.text = "请选择购买的套餐"
                    listData.clear()
                    vipList.forEach { item ->
                        item.isCheck = item.packageId == checkPackage.packageId
                    }
                    listData.addAll(vipList)
                }
                else -> {
                    // Channel packages load here without changing the header or search group
                    // visibility.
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
            listData.forEach { item ->
                item.isCheck = item.packageId == checkPackage.packageId
            }
        }
        adapter.notifyDataSetChanged()
    }
}
