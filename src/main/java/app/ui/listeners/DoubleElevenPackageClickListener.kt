/*
 * For kind 0, asks the adapter's pay callback to pay the deposit when adapter.type is 0 and the
 * final payment otherwise, passing the row's adapter position. A null payButtonClick makes the
 * click do nothing.
 */
package app.ui.listeners

import com.bridezo.cloud_phone.mine.ui.DoubleElevenPackageAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DoubleElevenPackageClickListener(
    val adapter: DoubleElevenPackageAdapter,
    val holder: BaseViewHolder,
    val kind: Int,
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        // the shown (activity) button pays the row; the package button is hidden
        when (kind) {
            0 -> adapter.payButtonClick?.run {
                if (adapter.type == 0) doPayDeposit(holder.adapterPosition) else doPayFinalPayment(holder.adapterPosition)
            }
            else -> {
            }
        }
    }
}
