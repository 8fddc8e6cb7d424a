/*
 * Handles the taps of ChooseGBPackageDialog by mode. Mode 0 closes the dialog, 1 clears the search
 * text, 2 leaves a channel list for the VIP list, and any other mode confirms the checked package.
 */
package com.bridezo.cloud_phone.mine.ui.dialog

import android.graphics.Color
import android.view.Gravity
import android.view.View
import app.toast.Strings
import com.bridezo.cloud_phone.R

/**
 *  @description : 选择套餐弹窗点击事件
 */
class GBPackageDialogClickListener(private val dialog: ChooseGBPackageDialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> dialog.dismissDialog()
            1 -> dialog.searchInput?.setText("")
            2 -> {
                dialog.showDetail = false
                dialog.headerView?.visibility = View.GONE
                dialog.groupView?.visibility = View.GONE
                // Clearing the text fires the dialog's search listener, which refills the channel
                // list before listData is replaced below.
                dialog.searchInput?.setText("")
                dialog.tipView?.setText("请选择购买的套餐")
                // Channel check marks are cleared but VIP ones are kept, so a checked VIP package
                // stays checked.
                dialog.baiduList.forEach { item ->
                        item.isCheck = false
                }
                dialog.otherList.forEach { item ->
                        item.isCheck = false
                }
                dialog.listData.clear()
                dialog.listData.addAll(dialog.vipList)
                dialog.adapter.notifyDataSetChanged()
            }
            else -> {
                // Only shown items are searched, so a package checked in a list not on screen is
                // not sent; with none checked, a toast asks for a choice.
                val data = dialog.listData.firstOrNull {
                    return@firstOrNull it.isCheck
                }
                if (data == null) {
                    Strings.make(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE).show("请选择套餐")
                } else {
                    dialog.callback?.checkCallback(data)
                    dialog.dismissDialog()
                }
            }
        }
    }
}
