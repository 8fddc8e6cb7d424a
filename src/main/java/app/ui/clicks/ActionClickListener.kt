/*
 * One OnClickListener class serves many views, and the id given at construction picks which action
 * a click runs on target. Each id expects target to be one particular type, such as an edit-text
 * delegate, dialog, adapter, fragment, lambda or date picker. Clicks either act on the delegate
 * directly or pass the target and clicked view to a static handler.
 */
package app.ui.clicks

import android.text.method.PasswordTransformationMethod
import android.view.View
import com.bridezo.cloud_phone.common.ui.fragment.SplashFragment
import com.bridezo.cloud_phone.common.widget.BuyDeviceDetailDialog
import com.bridezo.cloud_phone.common.widget.BuyDeviceDetailPopupView
import com.bridezo.cloud_phone.common.widget.CenterSelectDialog
import com.bridezo.cloud_phone.common.widget.CheckedDevicePopupView
import com.bridezo.cloud_phone.common.widget.ChoosePhoneModelDialog
import com.bridezo.cloud_phone.common.widget.SwitchButtonLayout
import com.bridezo.cloud_phone.common.widget.TeamSelectDialog
import com.bridezo.cloud_phone.common.widget.UpdateDeviceNameDialog
import com.bridezo.cloud_phone.common.widget.WithdrawalDialog
import com.bridezo.cloud_phone.device.ui.CloudPhoneAdapter
import com.bridezo.cloud_phone.device.ui.CloudPhoneMultiAdapter
import com.bridezo.cloud_phone.device.ui.dialog.ActionDialog
import com.bridezo.cloud_phone.device.ui.dialog.PopupMenuDialog
import com.google.android.material.datepicker.MaterialDatePicker

/**
 * The id and target must be paired correctly, because each branch casts target and a mismatch
 * throws ClassCastException only at click time. Any id outside 0 to 16 takes the
 * MaterialDatePicker branch.
 */
class ActionClickListener(
    @JvmField val id: Int,
    @JvmField val target: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                val delegate = target as SearchToggleClickListener
                val editText = delegate.editText
                // With no edit text the click does nothing; otherwise the text is cleared and
                // refreshState updates the delegate.
                if (editText != null) {
                    editText.text?.clear()
                    delegate.refreshState()
                }
            }
            1 -> (target as DropdownToggleDelegate).toggle()
            2 -> {
                val delegate = target as PasswordToggleDelegate
                val editText = delegate.editText
                if (editText != null) {
                    // The caret index is saved before the switch and restored after it, so the
                    // cursor stays where it was, e.g. at 5 in a 9-character password.
                    val selectionEnd = editText.selectionEnd
                    val current = delegate.editText
                    // Switches between hidden and visible password text
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        delegate.editText!!.transformationMethod = null
                    } else {
                        delegate.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when there is no selection, and then no caret is
                    // restored.
                    if (selectionEnd >= 0) {
                        delegate.editText!!.setSelection(selectionEnd)
                    }
                    delegate.refreshState()
                }
            }
            3 -> SplashFragment.onViewClicked(target as SplashFragment, v)
            4 -> BuyDeviceDetailDialog.onDismissClick(target as BuyDeviceDetailDialog, v)
            5 -> BuyDeviceDetailPopupView.dismissOnClick(target as BuyDeviceDetailPopupView, v)
            6 -> CenterSelectDialog.onCancelClick(target as CenterSelectDialog, v)
            7 -> CheckedDevicePopupView.onDismissClick(target as CheckedDevicePopupView, v)
            8 -> ChoosePhoneModelDialog.onCloseClick(target as ChoosePhoneModelDialog, v)
            // For id 9 the target is a no-argument function rather than a view object.
            9 -> SwitchButtonLayout.onHelpClick(target as () -> Unit, v)
            10 -> TeamSelectDialog.dismissOnClick(target as TeamSelectDialog, v)
            11 -> UpdateDeviceNameDialog.onCancelClick(target as UpdateDeviceNameDialog, v)
            12 -> WithdrawalDialog.onCloseClick(target as WithdrawalDialog, v)
            13 -> {
                val adapter = target as CloudPhoneAdapter
                val listener = adapter.listener
                // The adapter's listener may be null, and then the click has no effect.
                listener?.onContactCS()
            }
            14 -> {
                val adapter = target as CloudPhoneMultiAdapter
                val listener = adapter.listener
                listener?.onContactCS()
            }
            15 -> (target as PopupMenuDialog).dismissDialog()
            16 -> (target as ActionDialog).dismissDialog()
            else -> MaterialDatePicker.f(target as MaterialDatePicker, v)
        }
    }
}
