/*
 * Handles clicks on a row's two action buttons. It reports the button number and the row's layout
 * position to the adapter's listener, and does nothing when that listener is null.
 */
package app.ui.listeners

import com.bridezo.cloud_phone.mine.ui.ActivationCodeAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ActivationCodeClickListener(
    val adapter: ActivationCodeAdapter,
    val holder: BaseViewHolder,
    val kind: Int,
) : android.view.View.OnClickListener {

    // kind 0 reports action button 1, any other kind reports action button 2
    override fun onClick(v: android.view.View) {
        when (kind) {
            0 -> {
                adapter.listener?.actionButtonClick(1, holder.layoutPosition)
            }
            else -> {
                adapter.listener?.actionButtonClick(2, holder.layoutPosition)
            }
        }
    }
}
