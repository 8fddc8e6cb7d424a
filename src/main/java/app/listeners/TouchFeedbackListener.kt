package app.listeners

import android.view.MotionEvent
import android.view.View
import com.bridezo.cloud_phone.mine.ui.fragment.ActivationCodeAddFragment

/**
 * flag picks the behaviour. 1 dims the view while pressed, 0 swallows every touch, and any other
 * value defers to ActivationCodeAddFragment.onEditTouch.
 */
class TouchFeedbackListener(val flag: Int) :
    View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (flag) {
            1 -> {
                if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                    v?.alpha = 1f
                } else {
                    v?.alpha = 0.7f
                }
                // Returning false still lets the view handle the touch, so the alpha change is
                // only visual feedback.
                return false
            }
            0 -> {
                return true
            }
            else -> return ActivationCodeAddFragment.onEditTouch(v, event)
        }

    }

}
