/*
 * Keeps the buy-type check boxes of a GroupPackageDialog consistent and shows or hides a layout as
 * the choice changes. Mode 0 serves the standard and VIP side, and any other mode serves the
 * premium and custom side. Checking one side unchecks the other side's boxes, sets the dialog's
 * checked flag and toggles the layout.
 */
package com.bridezo.cloud_phone.mine.ui.dialog

import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout

class BuyTypeCheckedListener(
    private val dialog: GroupPackageDialog,
    private val layout: LinearLayout,
    private val mode: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                // Unchecking while the premium box is also off turns the standard and VIP boxes
                // back on, rather than leaving both sides unchecked.
                if (!isChecked) {
                    if (!dialog.premiumCheckBox.isChecked) {
                        dialog.standardCheckBox.isChecked = true
                        dialog.vipCheckBox.isChecked = true
                    }
                } else {
                    // A false checked flag marks the standard side; RenewDialogClickListener
                    // passes this flag on to buy().
                    dialog.checked = false
                    dialog.premiumCheckBox.isChecked = false
                    dialog.customCheckBox.isChecked = false
                    dialog.vipCheckBox.isChecked = true
                    layout.visibility = View.GONE
                }
            }
            else -> {
                // Mirrors mode 0: the premium and custom boxes come back on only when the standard
                // box is off too.
                if (!isChecked) {
                    if (!dialog.standardCheckBox.isChecked) {
                        dialog.premiumCheckBox.isChecked = true
                        dialog.customCheckBox.isChecked = true
                    }
                } else {
                    dialog.checked = true
                    dialog.standardCheckBox.isChecked = false
                    dialog.vipCheckBox.isChecked = false
                    dialog.customCheckBox.isChecked = true
                    layout.visibility = View.VISIBLE
                }
            }
        }

    }
}
