/*
 * Turns a tap on one of OperateDialog2's rows, identified by index, into an operation code. It
 * sets the check mark, closes the dialog, then notifies operateListener. Indexes map to codes 0→1,
 * 1→2, 3→3 and 4→4. Index 2 reports 5, and any other index only closes.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.view.View

class OperateClickListener(private val dialog: OperateDialog2, private val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The selectedOption value, from 1 to 4, chooses which of the dialog's four icons
        // updateIconVisibility shows. It is set before the listener call, so the mark is already
        // current when the listener runs.
        when (index) {
            0x00 -> {
                // 分辨率
                dialog.selectedOption = 1
                dialog.updateIconVisibility()
                dialog.dismissDialog()

                dialog.operateListener?.operate(1)
            }

            0x01 -> {
                // 帧率
                dialog.selectedOption = 2
                dialog.updateIconVisibility()
                dialog.dismissDialog()

                dialog.operateListener?.operate(2)
            }

            // Code 5 has no check icon, so this row leaves selectedOption and the mark as they
            // were.
            0x02 -> {
                // 连接数

                dialog.dismissDialog()
                dialog.operateListener?.operate(5)
            }

            0x03 -> {
                // 码率
                dialog.selectedOption = 3
                dialog.updateIconVisibility()
                dialog.dismissDialog()

                dialog.operateListener?.operate(3)
            }

            0x04 -> {
                // 负载方式
                dialog.selectedOption = 4
                dialog.updateIconVisibility()
                dialog.dismissDialog()


                dialog.operateListener?.operate(4)

            }

            else -> {
                // 取消
                dialog.dismissDialog()
            }
        }
    }
}
