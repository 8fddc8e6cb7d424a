package app.listeners

import android.view.MotionEvent
import android.view.View

/**
 * flag picks the behaviour. 1 dims the view while pressed, 0 swallows every touch, and any other
 * value is the activation-code field's touch.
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
            else -> {
                // The touch of ActivationCodeAddFragment's code field (the same as its own
                // listener): the page does not intercept the touch until the finger lifts.
                v?.parent?.requestDisallowInterceptTouchEvent(true)
                if (event != null && (event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v?.parent?.requestDisallowInterceptTouchEvent(false)
                }
                return false
            }
        }

    }

}
