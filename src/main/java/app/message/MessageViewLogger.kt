/*
 * Implements many single-method callbacks in one class, several of them returning fixed values or
 * doing nothing. The working parts are a view-model factory that always yields EmptyViewModel and
 * a mapper that reduces AccessResult lists to a true or false stream. Others build a dark rounded
 * message TextView, add system window insets to relative padding, and log to standard output or
 * Logcat. The companion adds a two-point Path builder and populateConfig, which deletes text
 * around the cursor so that AtomicSpan text goes out whole. No instance state is kept; each method
 * works only on its arguments.
 */
package app.message

import android.content.Context
import android.graphics.Path
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.Selection
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.access.AccessResult
import app.handler.ResponseHandler
import app.logging.Logger
import app.mapping.ResultMapper
import app.progress.ProgressReporter
import app.rx.Streams
import app.text.AtomicSpan
import app.toast.ToastStyle
import app.ui.insets.InsetsListener
import app.ui.insets.RelativePadding
import app.util.LogPrinter
import app.viewmodel.EmptyViewModel
import io.reactivex.internal.operators.observable.h_2
import java.io.Serializable
import java.util.logging.Level

class MessageViewLogger :
    TaskQueue,
    Logger,
    ViewModelProvider.Factory,
    ResponseHandler,
    ResultMapper,
    ProgressReporter,
    InsetsListener,
    ToastStyle,
    LogPrinter {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EmptyViewModel() as T
    }

    /**
     * The input must be a List of AccessResult, or the casts throw. The first item with passed
     * false yields Streams.of(false), all passing yields Streams.of(true), and an empty list
     * yields h_2.a.
     */
    override fun apply(results: Any?): Any? {
        val list = results as List<*>
        if (!list.isEmpty()) {
            for (item in list) {
                if (!(item as AccessResult).passed) {
                    return Streams.of(false)
                }
            }
            return Streams.of(true)
        }
        return h_2.a
    }

    override fun log(level: Level, s: String) {
        System.out.println("[$level] $s")
    }

    override fun value(): Int {
        return 17
    }

    override fun add(n: Int, ch: Serializable?) {
    }

    override fun isEndTag(): Float {
        return 0f
    }

    /**
     * Builds the message view in code, converting sizes with the current display metrics: 14sp
     * text, 24dp horizontal and 16dp vertical padding, 10dp corners and 3dp elevation. The text is
     * mostly opaque white on translucent black. Giving it android.R.id.message lets callers find
     * it by that standard id.
     */
    override fun create(context: Context): View {
        return TextView(context).apply {
            id = android.R.id.message
            gravity = Gravity.CENTER
            setTextColor(0xEEFFFFFF.toInt())
            // The sp value is converted to pixels first and passed as COMPLEX_UNIT_PX; passing it
            // in sp again would scale it twice.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, context.resources.displayMetrics)
            )

            val horizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, context.resources.displayMetrics).toInt()
            val verticalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
            setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            background = GradientDrawable().apply {
                setColor(0xB3000000.toInt())
                cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources.displayMetrics)
            }
            z = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, context.resources.displayMetrics)
        }
    }

    override fun flush() {
    }

    override fun createList(): Any? {
        return ArrayList<Any?>()
    }

    override fun spacing(): Float {
        return 0.0f
    }

    /**
     * The extras are ignored and the call goes to the single-argument create.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }

    override fun timers(): Int {
        return 0
    }

    override fun count(): Int {
        return 0
    }

    /**
     * Mutates the given padding in place, so calling twice with the same object adds the insets
     * twice; top is never changed. The bottom inset always goes to bottom. Left and right are
     * mapped by layout direction: in RTL the right inset goes to start. Example in LTR, with right
     * inset 48 and end 16: end becomes 64.
     */
    override fun applyWindowInsets(view: View, insets: WindowInsetsCompat, padding: RelativePadding): WindowInsetsCompat {
        padding.bottom = insets.systemWindowInsetBottom + padding.bottom
        val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val left = insets.systemWindowInsetLeft
        val right = insets.systemWindowInsetRight
        padding.start += if (isRtl) right else left
        padding.end += if (isRtl) left else right
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom)
        return insets
    }

    override fun log(level: Level, s: String, throwable: Throwable) {
        // Prints the message line first, then the stack trace, to the same standard output stream.
        with (System.out) {
            println("[$level] $s")
            throwable.printStackTrace(this)
        }
    }

    override fun println(priority: Int, tag: String, message: String) {
        // Forwards to Logcat at the given priority.
        Log.println(priority, tag, message)
    }

    companion object {
        @JvmStatic
        fun isInLocalSet(width: Float, height: Float, length: Float, depth: Float): Path {
            // The four arguments are used as the x and y of the start point, then of the end
            // point, of one straight segment.
            val path = Path()
            path.moveTo(width, height)
            path.lineTo(length, depth)
            return path
        }

        /**
         * Deletes text around a collapsed cursor, widening the range so that any
         * [AtomicSpan] touching it is removed whole. Nothing is deleted unless such a span is found.
         */
        @JvmStatic
        fun populateConfig(connection: InputConnection?, editable: Editable?, before: Int, after: Int, codePoints: Boolean): Boolean {
            var deleted = false
            // A null editable or connection, or a negative count, leaves the text untouched and
            // returns false.
            if (editable != null && connection != null && before >= 0 && after >= 0) {
                var start = Selection.getSelectionStart(editable)
                var end = Selection.getSelectionEnd(editable)
                // Only a collapsed cursor is handled; a selection, or a missing one (-1), returns
                // false.
                if (start != -1 && end != -1 && start == end) {
                    var rangeEnd: Int
                    // In code-point mode, before and after count code points, so a surrogate pair
                    // counts as one. The walks below set start or rangeEnd to -1 when they meet an
                    // unpaired surrogate.
                    if (codePoints) {
                        // Walk back over `before` code points; -1 on a broken surrogate pair
                        var remaining = Math.max(before, 0)
                        val textLength = editable.length
                        if (start < 0 || textLength < start || remaining < 0) {
                            start = -1
                        } else {
                            // Walking backwards, a low surrogate sets waitingHigh, and the next
                            // character must be high to complete one code point; a high surrogate
                            // met first is unpaired. Example: "a" plus a pair at indices 1 and 2,
                            // cursor 3, before 1: index 2 is low and index 1 is high, so start
                            // becomes 1.
                            var waitingHigh = false
                            while (true) {
                                if (remaining == 0) {
                                    break
                                }
                                start--
                                if (start < 0) {
                                    // Reaching the text start mid-pair is an error; otherwise
                                    // running out of text simply clamps start to 0.
                                    start = if (waitingHigh) -1 else 0
                                    break
                                }
                                val ch = editable[start]
                                if (waitingHigh) {
                                    if (!Character.isHighSurrogate(ch)) {
                                        start = -1
                                        break
                                    }
                                    waitingHigh = false
                                    remaining--
                                    continue
                                }
                                if (!Character.isSurrogate(ch)) {
                                    remaining--
                                    continue
                                }
                                if (Character.isHighSurrogate(ch)) {
                                    start = -1
                                    break
                                }
                                waitingHigh = true
                            }
                        }

                        // Walk forward over `after` code points; -1 on a broken surrogate pair
                        var remainingAfter = Math.max(after, 0)
                        // rangeEnd first holds the text length as the bound for the forward walk,
                        // and later becomes the end of the range.
                        rangeEnd = editable.length
                        if (end < 0 || rangeEnd < end || remainingAfter < 0) {
                            rangeEnd = -1
                        } else {
                            // Mirrors the backward walk: a high surrogate advances and sets
                            // waitingLow, and the next character must be low. If the text ends
                            // before the count is used up, rangeEnd stays the text length, unless
                            // the end falls mid-pair.
                            var waitingLow = false
                            while (true) {
                                if (remainingAfter == 0) {
                                    rangeEnd = end
                                    break
                                }
                                if (end >= rangeEnd) {
                                    if (waitingLow) {
                                        rangeEnd = -1
                                    }
                                    break
                                }
                                val ch = editable[end]
                                if (waitingLow) {
                                    if (!Character.isLowSurrogate(ch)) {
                                        rangeEnd = -1
                                        break
                                    }
                                    waitingLow = false
                                    remainingAfter--
                                    end++
                                    continue
                                }
                                if (!Character.isSurrogate(ch)) {
                                    remainingAfter--
                                    end++
                                    continue
                                }
                                if (Character.isLowSurrogate(ch)) {
                                    rangeEnd = -1
                                    break
                                }
                                end++
                                waitingLow = true
                            }
                        }
                        // If either walk found a broken pair, nothing is deleted.
                        if (start == -1 || rangeEnd == -1) {
                            return false
                        }
                    } else {
                        // In char mode, both ends are simply moved by the counts and clamped to
                        // the text.
                        start = Math.max(start - before, 0)
                        rangeEnd = Math.min(end + after, editable.length)
                    }

                    // Each AtomicSpan found in the range widens the range to cover that span; for
                    // example, a range 5..6 with a span over 3..8 becomes 3..8.
                    val spans = editable.getSpans(start, rangeEnd, AtomicSpan::class.java)
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            start = Math.min(spanStart, start)
                            rangeEnd = Math.max(spanEnd, rangeEnd)
                        }
                        // The bounds are clamped so the delete stays inside the text.
                        val deleteStart = Math.max(start, 0)
                        val deleteEnd = Math.min(rangeEnd, editable.length)
                        // Bracketing the deletion in a batch edit makes it one change for the
                        // input method.
                        connection.beginBatchEdit()
                        editable.delete(deleteStart, deleteEnd)
                        connection.endBatchEdit()
                        deleted = true
                    }
                }
            }
            return deleted
        }
    }
}
