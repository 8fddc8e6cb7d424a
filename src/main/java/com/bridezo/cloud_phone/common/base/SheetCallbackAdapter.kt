/*
 * Closes a bottom sheet or its host when the sheet reaches a chosen state, with kind selecting
 * both the state watched and how target is closed. Only onStateChanged acts; slide events are
 * ignored.
 */
package com.bridezo.cloud_phone.common.base

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDragHandleView

class SheetCallbackAdapter(
    val kind: Int,
    val target: Any
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    /**
     * target must match kind or its cast throws ClassCastException. Kind 0 expects a
     * BaseBottomSheetDialogFragment, dismissed on collapse; 1 a BottomSheetDialog, cancelled on
     * hide; 2 a BottomSheetDialogFragment, dismissed on hide. Any other value expects a
     * BottomSheetDragHandleView, which is given every new state.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (kind) {
            0 -> if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                (target as BaseBottomSheetDialogFragment).safeDismiss()
            }
            1 -> if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                (target as BottomSheetDialog).cancel()
            }
            2 -> if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                (target as BottomSheetDialogFragment).dismiss()
            }
            else -> (target as BottomSheetDragHandleView).d(newState)
        }
    }

    private fun onSlideAnimation(view: View, offset: Float) {}
    private fun onSlideOffset(view: View, offset: Float) {}
    private fun onSlideProgress(view: View, offset: Float) {}
}
