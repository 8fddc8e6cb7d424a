/*
 * Finds the TextView with id tv_02 in the dialog's content view, or null.
 */
package com.bridezo.cloud_phone.mine.ui.dialog

import android.widget.TextView
import com.bridezo.cloud_phone.R

class SecondTextViewLookup(private val dialog: GroupPackageDialog) : Function0<TextView?> {
    override fun invoke() = dialog.contentView.findViewById<TextView>(R.id.tv_02)
}
