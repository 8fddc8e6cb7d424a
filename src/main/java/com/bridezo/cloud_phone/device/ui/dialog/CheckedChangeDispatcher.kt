/*
 * Routes a radio group's checked change by the kind given at construction. Kind 0 goes to the
 * sheet's system handler, 1 to its pay-way handler, and any other kind to onReplaceTypeChecked.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.widget.RadioGroup
import com.bridezo.cloud_phone.common.widget.onReplaceTypeChecked
import kotlin.jvm.internal.Ref

/**
 * Each branch casts target, so its runtime type must match the kind or the cast throws.
 */
class CheckedChangeDispatcher(private val kind: Int, private val target: Any) :
RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) = when (kind) {
        0 -> BuyCustomPackageBottomSheet.onSystemChecked(
            target as BuyCustomPackageBottomSheet, group, checkedId
        )

        1 -> BuyCustomPackageBottomSheet.onPayWayChecked(
            target as BuyCustomPackageBottomSheet, group, checkedId
        )

        else -> onReplaceTypeChecked(target as Ref.BooleanRef, group, checkedId)
    }
}
