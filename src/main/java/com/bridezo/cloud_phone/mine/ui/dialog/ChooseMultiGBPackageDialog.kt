/*
 * Builds a bottom dialog for choosing one package from two levels of lists: a standard list of
 * VIP1 packages plus two placeholder rows, and two custom lists split by channel code.
 * `newInstance` sorts the input into those lists, marks the entry whose id matches `checkPackage`,
 * and picks which list is shown first. `initView` then wires the list: tapping a placeholder swaps
 * in its custom list, the back text restores the standard list, and confirm passes the checked
 * entry to the callback. Every switch clears and refills the one `packages` list the adapter
 * holds, then notifies the adapter.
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
import com.bridezo.cloud_phone.common.base.ChoosePackageCallback
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.mine.MultiGroupPackageData
import com.bridezo.cloud_phone.mine.ui.ChooseMultiGBPackageAdapter
import com.blankj.utilcode.util.ClickUtils
import com.hjq.toast.ToastUtils

class ChooseMultiGBPackageDialog(mContext: Context) : BaseDialog(mContext) {
    private var callback: ChoosePackageCallback? = null
    /**
     * The list the adapter shows. It is only changed in place and never reassigned, so the adapter
     * keeps seeing the current rows.
     */
    private val packages = ArrayList<MultiGroupPackageData>()

    private val standardPackages = ArrayList<MultiGroupPackageData>()

    private val customBPackages = ArrayList<MultiGroupPackageData>()
    private val customZPackages = ArrayList<MultiGroupPackageData>()
    /**
     * Starts true when the preselected package is not VIP1. `initView` reads it once to decide
     * whether the back text is visible.
     */
    private var isChooseCustom = false

    private val adapter = ChooseMultiGBPackageAdapter(packages)

    companion object {
        fun newInstance(mContext: Context, checkPackage: MultiGroupPackageData, packageList: ArrayList<MultiGroupPackageData>, callback: ChoosePackageCallback): ChooseMultiGBPackageDialog {
            val dialog = ChooseMultiGBPackageDialog(mContext)
            dialog.packages.clear()
            dialog.standardPackages.clear()
            dialog.customBPackages.clear()
            dialog.customZPackages.clear()
            val custom = ArrayList<MultiGroupPackageData>()
            // Placeholder entries that open the custom package lists
            custom.add(MultiGroupPackageData(0, "", 32.0, 0.0, "CUSTOM_B", "", 30, ""))
            custom.add(MultiGroupPackageData(0, "", 31.0, 0.0, "CUSTOM_Z", "", 30, ""))
            dialog.isChooseCustom = checkPackage.vipCode!="VIP1"
            for (data: MultiGroupPackageData in packageList) {
                // Sets `isCheck` on the caller's own objects. The same instances sit in the
                // standard or custom lists, so the preselection shows in whichever list holds it.
                data.isCheck = data.id == checkPackage.id
                if (data.vipCode == "VIP1"){
                    custom.add(data)
                }else{
                    // Any non-VIP1 entry whose channel code differs from this literal goes to the
                    // Z list, including entries with no channel code.
                    if(data.channelCode =="baidu"){
                        dialog.customBPackages.add(data)
                    }else{
                        dialog.customZPackages.add(data)
                    }
                }
            }
            // The two placeholders are sorted together with the VIP1 packages by `salePrice`,
            // highest first, so they fall wherever their own prices place them.
            dialog.standardPackages.addAll(custom.sortedByDescending { it.salePrice })
            if (dialog.isChooseCustom) {
                // A custom preselection opens straight into the custom list that matches its
                // channel code.
                dialog.packages.addAll(if (checkPackage.channelCode == "baidu") dialog.customBPackages else dialog.customZPackages)
            } else {
                dialog.packages.addAll(dialog.standardPackages)
            }
            dialog.callback = callback
            return dialog
        }
    }

    override fun initView() {
        val root = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_multi_gb_package, null)
        root.findViewById<ImageView>(R.id.ivDismiss)
            .setOnClickListener {
                dismissDialog()
            }
        val rvPackage = root.findViewById<RecyclerView>(R.id.rvPackage)
        rvPackage.layoutManager = LinearLayoutManager(mContext)
        rvPackage.adapter = adapter
        val tvBack = root.findViewById<TextView>(R.id.tvBack)
        tvBack.visibility = if (isChooseCustom) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
        adapter.setOnItemClickListener { _, _, position ->
            if (packages[position].vipCode == "CUSTOM_B" || packages[position].vipCode == "CUSTOM_Z") {
                isChooseCustom = true
                tvBack.visibility = View.VISIBLE
                // Clears standard checks so that no VIP1 choice stays marked after the user leaves
                // the standard list.
                for (data: MultiGroupPackageData in standardPackages) {
                    data.isCheck = false
                }
                val customPackages = ArrayList<MultiGroupPackageData>()
                if (packages[position].vipCode == "CUSTOM_B") {
                    customPackages.addAll(customBPackages)
                } else {
                    customPackages.addAll(customZPackages)
                }
                packages.clear()
                packages.addAll(customPackages)
                adapter.notifyDataSetChanged()
            } else {
                // Keeps a single check within the list now shown, matching by id.
                for (data in packages) {
                    data.isCheck = data.id == packages[position].id
                }
                adapter.notifyDataSetChanged()
            }
        }
        // Debounced so rapid taps do not refill the list twice. It restores the standard list,
        // with its checks already cleared if a custom list was opened.
        ClickUtils.applyGlobalDebouncing(tvBack) {
            tvBack.visibility = View.GONE
            packages.clear()
            packages.addAll(standardPackages)
            adapter.notifyDataSetChanged()
        }
        root.findViewById<TextView>(R.id.btnConfirm)
            .setOnClickListener {
                var checkPackage: MultiGroupPackageData? = null
                // Scans whatever list is shown now; if several rows are checked, the last one
                // wins.
                adapter.data.forEachIndexed { _, groupPackageData ->
                    if (groupPackageData.isCheck) {
                        checkPackage = groupPackageData
                    }
                }
                // With nothing checked, a toast asks the user to choose a package and the dialog
                // stays open.
                if (null == checkPackage) {
                    ToastUtils.show("请选择需要购买的套餐！")
                    return@setOnClickListener
                } else {
                    callback?.callback(checkPackage as MultiGroupPackageData)
                }
                dismissDialog()
            }
        setContentView(root, true, Gravity.BOTTOM)
    }

    /**
     * Only marks rows in the list shown now, so an id found only in another list leaves every
     * visible row unchecked.
     */
    fun setCurrentCheck(checkPackage: MultiGroupPackageData) {
        for (data: MultiGroupPackageData in packages) {
            data.isCheck = data.id == checkPackage.id
        }
        adapter.notifyDataSetChanged()
    }
}
