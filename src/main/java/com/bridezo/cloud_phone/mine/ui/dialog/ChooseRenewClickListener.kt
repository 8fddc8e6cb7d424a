/*
 * Handles the close and confirm taps of ChooseRenewDialog: mode 0 only closes it. Any other mode
 * reports the position of the first checked phone to the callback, or 0 when none is checked, and
 * then closes.
 */
package com.bridezo.cloud_phone.mine.ui.dialog

import android.view.View
import com.bridezo.cloud_phone.device.data.CloudPhone

/**
 *  @description : 选择续费设备弹窗点击事件
 */
class ChooseRenewClickListener(
    private val dialog: ChooseRenewDialog,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> dialog.dismissDialog()
            else -> {
                dialog.callback?.checkCallback(
                    dialog.adapter.data.indexOfFirst {
                        return@indexOfFirst (it as CloudPhone).isCheck
                    }.takeIf { it != -1 } ?: 0)
                dialog.dismissDialog()
            }
        }
    }
}
