package com.bridezo.cloud_phone.common.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Money input of the withdrawal dialog: at most two decimals, and never above max (an amount over
 * it is replaced by max itself).
 */
class AmountTextWatcher(private val editText: EditText, private val max: Double) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: return
        val dot = text.indexOf('.')
        val fixed = when {
            text.startsWith(".") -> "0$text"
            dot >= 0 && text.length - dot > 3 -> text.substring(0, dot + 3)
            else -> text
        }
        val amount = fixed.toDoubleOrNull()
        val shown = if (amount != null && amount > max) max.toBigDecimal().stripTrailingZeros().toPlainString() else fixed
        if (shown != text) {
            editText.setText(shown)
            editText.setSelection(shown.length)
        }
    }
}
