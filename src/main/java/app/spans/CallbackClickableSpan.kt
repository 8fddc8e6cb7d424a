/*
 * Clickable text span with two modes, fixed by the constructor used. Mode 0 passes a click to an
 * accessibility node as an action carrying a span id; mode 1 calls a plain click listener and
 * paints the span with its own background and text colours.
 */
package app.spans

import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class CallbackClickableSpan : ClickableSpan {
    /**
     * value and action are reused: in mode 0 they hold the span id and the action id, in mode 1
     * the background and text colours.
     */
    val action: Int
    val value: Int
    val listener : Any

    val flag : Int

    constructor(color : Int, listener : AccessibilityNodeInfoCompat, id :Int) : super() {
        flag = 0
        this.value = color
        this.listener = listener
        this.action = id
    }
    //前背景色, 文字颜色
    constructor(listener : View.OnClickListener, color : Int, textColor : Int) : super() {
        flag = 1
        this.listener = listener
        this.value = color
        this.action = textColor
    }

    override fun onClick(widget: View) {
        when (flag) {
            0 -> {
                val bundle = Bundle()
                // The first constructor's color argument is what is sent here as the span id.
                bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID",
                    value)
                (listener as AccessibilityNodeInfoCompat).performAction(action, bundle)
            }
            else -> (listener as View.OnClickListener).onClick(widget)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when(flag){
            1 -> {
                // super runs first, so its link colour and underline are then overwritten by the
                // span's own colours and no underline.
                super.updateDrawState(ds)
                ds.bgColor = value
                ds.color = action
                ds.isUnderlineText = false//去掉下划线
            }
            else -> super.updateDrawState(ds)
        }
    }
}
