/*
 * Shows a bottom dialog for picking one `GroupPackageData` from a list. `newInstance` copies the
 * given entries into `packages`, which the adapter displays. Tapping a row moves the check to it
 * by `packageId`. Confirm reports the checked row's index through `checkCallback` and then
 * dismisses.
 */
package com.bridezo.cloud_phone.mine.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.mine.GroupPackageData
import com.bridezo.cloud_phone.mine.ui.ChoosePackageAdapter
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class ChoosePackageDialog(mContext: Context) : BaseDialog(mContext) {
    private var callback: CommonCallBack? = null
    private val packages = ArrayList<GroupPackageData>()
    private val adapter = ChoosePackageAdapter(packages)

    companion object {
        fun newInstance(mContext: Context, packageList: ArrayList<GroupPackageData>, callback: CommonCallBack): ChoosePackageDialog {
            val dialog = ChoosePackageDialog(mContext)
            dialog.packages.clear()
            // Copies the references, so `isCheck` changes made here show on the caller's objects.
            dialog.packages.addAll(packageList)
            dialog.callback = callback
            return dialog
        }
    }

    override fun initView() {
        val root = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_package, null)
        root.findViewById<ImageView>(R.id.ivDismiss)
            .setOnClickListener {
                dismissDialog()
            }
        val rvPackage = root.findViewById<RecyclerView>(R.id.rvPackage)
        rvPackage.layoutManager = LinearLayoutManager(mContext)
        rvPackage.adapter = adapter
        adapter.notifyDataSetChanged()
        adapter.setOnItemClickListener { _, _, position ->
            for (data in packages) {
                // Compares by `packageId`, so every row sharing the tapped row's id becomes
                // checked.
                data.isCheck = data.packageId == packages[position].packageId
            }
            adapter.notifyDataSetChanged()
        }
        root.findViewById<QMUIRoundButton>(R.id.btnConfirm)
            .setOnClickListener {
                // Defaults to 0, so confirming with nothing checked reports the first row's index.
                var checkedIndex = 0
                // If several rows are checked, the highest index wins.
                adapter.data.forEachIndexed { index, groupPackageData ->
                    if (groupPackageData.isCheck) {
                        checkedIndex = index
                    }
                }
                callback?.checkCallback(checkedIndex)
                dismissDialog()
            }
        setContentView(root, true, Gravity.BOTTOM)
    }

    /**
     * `check` is an index into `packages`. On an empty list the loop never runs, so nothing is
     * read. On a non-empty list, an index outside 0 until size throws on `packages[check]`.
     */
    fun setCurrentCheck(check:Int){
        for (data in packages) {
            data.isCheck = data.packageId == packages[check].packageId
        }
        adapter.notifyDataSetChanged()
    }
}
