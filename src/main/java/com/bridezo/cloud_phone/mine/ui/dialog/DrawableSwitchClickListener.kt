/*
 * Switches which of two text options shows the blue check and records that choice in the dialog's
 * selectedType. Both modes give textView1 the selected left icon and textView2 the unselected one.
 * Mode 0 puts the blue check on textView1 and sets type 3. Any other mode puts it on textView2 and
 * sets type 1. RenewDialogClickListener later passes selectedType to buy().
 */
package com.bridezo.cloud_phone.mine.ui.dialog

import android.view.View
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.utils.Utils

/**
 *  点击切换两个选项的图标，并记录选中的类型
 */
class DrawableSwitchClickListener(
    private val textView1: TextView,
    private val dialog: GroupPackageDialog,
    private val textView2: TextView,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val left = Utils.getDrawable(dialog.context, R.drawable.item_group_mem_selected)
                val right = Utils.getDrawable(dialog.context, R.drawable.ic_checked_blue)
                textView1.setCompoundDrawables(left, null, right, null)

                val left1 = Utils.getDrawable(dialog.context, R.drawable.item_group_mem_unselect)
                val right1 = Utils.getDrawable(dialog.context, R.drawable.ic_checked_gray)
                textView2.setCompoundDrawables(left1, null, right1, null)
                // Values 3 and 1 are what buy() receives for the first and the second option.
                dialog.selectedType = 3
            }
            else -> {
                val left = Utils.getDrawable(dialog.context, R.drawable.item_group_mem_selected)
                val right = Utils.getDrawable(dialog.context, R.drawable.ic_checked_gray)
                textView1.setCompoundDrawables(left, null, right, null)

                val left1 = Utils.getDrawable(dialog.context, R.drawable.item_group_mem_unselect)
                val right1 = Utils.getDrawable(dialog.context, R.drawable.ic_checked_blue)
                textView2.setCompoundDrawables(left1, null, right1, null)
                dialog.selectedType = 1
            }
        }
    }
}
