/*
 * Routes the taps of GroupPackageDialog to its callback by mode. Mode 0 asks to choose a renewal
 * device, 1 and 2 both ask to choose a package, 3 opens WebViewActivity with title vip, and any
 * other mode buys.
 */
package com.bridezo.cloud_phone.mine.ui.dialog

import android.content.Intent
import android.view.View
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity

/**
 *  @description :购买组集弹窗点击事件
 */
class RenewDialogClickListener(private val dialog: GroupPackageDialog, private val mode: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                dialog.callback?.checkRenewDevice()
            }
            1 -> {
                dialog.callback?.checkPackage()
            }
            2 -> {
                dialog.callback?.checkPackage()
            }
            3 -> {
                val intent = Intent(dialog.context, WebViewActivity::class.java)
                intent.putExtra("title", "vip")
                dialog.context.startActivity(intent)
            }
            else -> {
                // Sends the dialog's selectedType, checked flag and lastId as they stand at the
                // time of the tap.
                dialog.callback?.buy(dialog.selectedType, dialog.checked, dialog.lastId)
            }
        }
    }
}
