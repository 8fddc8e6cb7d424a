/*
 * Finds the CheckBox with id cb_02 in the dialog's content view, or null.
 */
package com.bridezo.cloud_phone.mine.ui.dialog

import android.widget.CheckBox
import com.bridezo.cloud_phone.R

class SecondCheckBoxLookup(private val dialog: GroupPackageDialog) : Function0<CheckBox?> {
    override fun invoke() = dialog.contentView.findViewById<CheckBox>(R.id.cb_02)
}
