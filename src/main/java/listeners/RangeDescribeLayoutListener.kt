package listeners

import android.view.ViewTreeObserver
import android.widget.TextView
import com.bridezo.cloud_phone.mine.Coupon

/**
 * Once the coupon's range text is laid out, marks the coupon isIndent when the text does not fit
 * (its last line is ellipsized), so a tap on it shows the whole text; then stops listening.
 */
class RangeDescribeLayoutListener(private val textView: TextView, private val coupon: Coupon) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val layout = textView.layout ?: return
        coupon.isIndent = layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0
        textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
