/*
 * Groups static helpers for Android compatibility work: hex formatting, Android 12 font-weight
 * adjustment, drawable tinting and unwrapping, index and range checks that build their messages
 * before throwing, a combined circular reveal animation, reflective ViewModel creation, and key
 * event dispatch that does its own work only below API 28. The key dispatch helpers share
 * companion state. Two flags record that a reflective lookup has been tried once, and the Method
 * and Field they find are reused on later calls. dispatchPendingKeyEvent keeps per-view state in a
 * view tag, keyed by key code. The abstract members are left to subclasses, and the companion code
 * does not use them.
 */
package app.compat

import reveal.RevealEvaluator
import reveal.RevealInfo
import reveal.RevealProperty
import reveal.Revealable
import drawables.DrawableCompatUtils
import drawables.TintAwareDrawable
import drawables.WrappedDrawable
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.g0_2
import androidx.core.view.h0_2
import androidx.core.view.KeyEventDispatcher
import androidx.lifecycle.ViewModel
import android.animation.Animator
import android.animation.AnimatorSet
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v4.media.session.a_2
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.Window
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.mine.NewGroupPackageData
import com.bridezo.cloud_phone.mine.ui.dialog.ChooseGBPackageDialog
import androidx.core.math.MathUtils
import java.io.Serializable
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import concurrent.ValueEvent
import concurrent.RangeValue
import concurrent.ValueSource

/**
 * Abstract base whose companion holds the shared helpers; a subclass instance is needed only for
 * the abstract members.
 */
abstract class CompatHelper {

    companion object {
        // ==================== 工具类 ====================
        
        /** 格式化字节数组为十六进制字符串 */
        fun bytesToHex(bytes: ByteArray): String {
            // Each byte becomes exactly two lowercase hex digits, so the builder is sized at twice
            // the byte count; %02x formats a Byte unsigned, e.g. bytes 0x0A and -1 give "0aff". An
            // empty array returns an empty string.
            val capacity = bytes.size
            val sb = StringBuilder(capacity * 2)
            for (i in bytes.indices) {
                sb.append("%02x".format(bytes[i]))
            }
            return sb.toString()
        }
        
        // ==================== 字体 ====================

        /**
         * Android 12+ 字体调整
         */
        fun adjustTypefaceWeight(configuration: Configuration, typeface: Typeface?): Typeface? {
            // Returns null, not the input, whenever no adjustment applies: below API 31, when the
            // adjustment is undefined (Int.MAX_VALUE) or zero, or when no typeface is given.
            // Callers keep their own typeface in that case.
            var newTypeface: Typeface? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (configuration.fontWeightAdjustment != Int.MAX_VALUE
                    && configuration.fontWeightAdjustment != 0
                    && typeface != null
                ) {
                    // The adjustment is added to the current weight and clamped to 1..1000, the
                    // range Typeface.create accepts; weight 400 with adjustment 300 gives 700, and
                    // weight 900 with 300 gives 1000.
                    val fontWeight = MathUtils.clamp(configuration.fontWeightAdjustment + typeface.weight, 1, 1000)
                    newTypeface = Typeface.create(typeface, fontWeight, typeface.isItalic)
                }
            }
            return newTypeface
        }
        
        // ==================== 工具类 ====================
        
        /** 设置 Drawable Tint */
        fun setDrawableTint(drawable: Drawable, tint: Int) {
            // These three tint helpers delegate straight to DrawableCompatUtils and add no checks
            // of their own.
            DrawableCompatUtils.setTint(drawable, tint)
        }
        
        /** 设置 Drawable Tint 列表 */
        fun setDrawableTintList(drawable: Drawable, tint: ColorStateList?) {
            DrawableCompatUtils.setTintList(drawable, tint)
        }
        
        /** 设置 Drawable TintMode */
        fun setDrawableTintMode(drawable: Drawable, tintMode: PorterDuff.Mode?) {
            DrawableCompatUtils.setTintMode(drawable, tintMode)
        }
        
        /** 包装过的 Drawable 返回其内部 Drawable，否则原样返回 */
        fun unwrapDrawable(drawable: Drawable): Drawable? {
            // Only one layer is removed, so a wrapper inside a wrapper comes back still wrapped.
            if (drawable is WrappedDrawable) {
                return drawable.wrappedDrawable
            }
            return drawable
        }
        
        /** 构建索引消息 */
        fun indexMessage(index: Int, size: Int, desc: String?): String {
            // Only builds the text; the caller throws it. A negative index takes priority. Any
            // non-negative size gives the "greater than size" text without comparing index to
            // size. A negative size throws IllegalArgumentException instead of returning.
            if (index < 0) {
                return a_2.z("%s (%s) must not be negative", desc, index)
            }
            if (size >= 0) {
                return a_2.z("%s (%s) must not be greater than size (%s)", desc, index, size)
            }
            throw IllegalArgumentException("negative size: $size")
        }
        
        /** 检查元素索引 */
        fun checkElementIndex(index: Int, size: Int) {
            // Valid element indices are 0 until size, so index == size fails here: index 5 with
            // size 5 throws IndexOutOfBoundsException with the "must be less than size" message.
            if (index < 0 || index >= size) {
                val msg = if (index < 0) {
                    a_2.z(
                        "%s (%s) must not be negative",
                        "index",
                        index
                    )
                } else if (size >= 0) {
                    a_2.z(
                        "%s (%s) must be less than size (%s)",
                        "index",
                        index,
                        size
                    )
                } else {
                    // A negative size is reported as an argument error rather than an index error,
                    // and it is only checked once the index is already out of range.
                    throw IllegalArgumentException("negative size: $size")
                }
                throw IndexOutOfBoundsException(msg)
            }
        }
        
        /** 检查位置索引 */
        fun checkPositionIndex(index: Int, size: Int) {
            // Position indices may equal size (an insertion point after the last element), so
            // index 5 with size 5 passes here, unlike checkElementIndex.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(indexMessage(index, size, "index"))
            }
        }
        
        /** 检查范围边界 */
        fun checkRangeBounds(start: Int, end: Int, size: Int) {
            // Accepts 0 <= start <= end <= size; an empty range with start == end is valid.
            if (start < 0 || end < start || end > size) {
                // The message blames the first bad bound found: start outside 0..size first, then
                // end outside 0..size, and only if both lie inside does it report end < start.
                // With size 5, (6, 7) names the start index, (2, 7) names the end index, and (3,
                // 1) reports the inverted order.
                val msg = if (start < 0 || start > size) {
                    indexMessage(start, size, "start index")
                } else if (end < 0 || end > size) {
                    indexMessage(end, size, "end index")
                } else {
                    a_2.z(
                        "end index (%s) must not be less than start index (%s)",
                        end,
                        start
                    )
                }
                throw IndexOutOfBoundsException(msg)
            }
        }
        
        /** 将 Serializable 转为 LongArray */
        fun toLongArray(serializable: Serializable?): LongArray? {
            // IntArray values are widened into a new LongArray of the same length. A LongArray
            // comes back as the same instance, so changes to the result affect the argument. Null
            // and any other Serializable give null.
            return when (serializable) {
                is IntArray -> {
                    val intArr = serializable
                    LongArray(intArr.size) { i ->
                        intArr[i].toLong()
                    }
                }
                is LongArray -> serializable
                else -> null
            }
        }
        
        // ==================== 动画 ====================
        
        fun createRevealAnimator(revealable: Revealable, centerX: Float, centerY: Float, endRadius: Float): AnimatorSet {
            val animator: Animator
            val animator2: Animator
            val animatorSet: AnimatorSet
            // The ObjectAnimator drives the revealable's reveal property toward a RevealInfo at
            // the target centre and radius, while the framework circular reveal clips the view
            // itself; playTogether starts both at once so they stay in step.
            animator = android.animation.ObjectAnimator.ofObject(
                revealable,
                RevealProperty.CIRCULAR_REVEAL,
                RevealEvaluator.CIRCULAR_REVEAL,
                *arrayOf(RevealInfo(centerX, centerY, endRadius))
            )
            // The current RevealInfo supplies the start radius of the framework reveal, so it must
            // be set before this call. The check runs after the ObjectAnimator is built, so a
            // failure here discards that animator.
            val revealInfo = revealable.revealInfo
            if (revealInfo == null) {
                throw IllegalStateException("Caller must set a non-null RevealInfo before calling this.")
            }
            // revealable must also be a View or the cast throws ClassCastException; the float
            // centre is truncated toward zero for the pixel arguments.
            animator2 = ViewAnimationUtils.createCircularReveal(
                revealable as android.view.View,
                centerX.toInt(),
                centerY.toInt(),
                revealInfo.radius,
                endRadius
            )
            animatorSet = AnimatorSet()
            animatorSet.playTogether(*arrayOf(animator, animator2))
            return animatorSet
        }
        
        // ==================== ViewModel ====================
        
        fun createViewModel(modelClass: Class<*>): ViewModel {
            // Needs a no-argument constructor reachable by reflection. Lookup, abstract-class and
            // access failures are all rethrown as RuntimeException with the class name and the
            // cause. A constructed object that is not a ViewModel fails the cast with
            // ClassCastException.
            return try {
                modelClass.getDeclaredConstructor().newInstance() as ViewModel
            } catch (e: NoSuchMethodException) {
                throw RuntimeException(
                    "Cannot create an instance of $modelClass", e
                )
            } catch (e: InstantiationException) {
                throw RuntimeException(
                    "Cannot create an instance of $modelClass", e
                )
            } catch (e: IllegalAccessException) {
                throw RuntimeException(
                    "Cannot create an instance of $modelClass", e
                )
            }
        }
        
        /**
         * Set after the first reflective lookup of onMenuKeyEvent, whether it succeeded or not, so
         * a missing method is not searched for on every key press; onMenuKeyEventMethod stays null
         * in that case. The flag is shared by all calls.
         */
        var menuKeyChecked: Boolean = false
        
        var onMenuKeyEventMethod: Method? = null
        
        /**
         * Same one-time guard for the Dialog listener field; onKeyListenerField stays null if the
         * field does not exist.
         */
        var dialogKeyChecked: Boolean = false
        
        var onKeyListenerField: Field? = null
        
        var dispatchEnabled: Boolean = true
        
        /**
         * On API 28 and later the dispatcher's own superDispatchKeyEvent handles everything. Below
         * that, Activities and Dialogs are handled by hand in a fixed order, so their listeners
         * see the event before the window and the decor view. Any other callback falls back to the
         * view, then the dispatcher.
         */
        fun dispatchKeyEventCompat(dispatcher: KeyEventDispatcher.Component?, view: View?, callback: Window.Callback?, event: KeyEvent): Boolean {
            if (dispatcher == null) {
                // No decoration to dispatch against
                return false
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return dispatcher.superDispatchKeyEvent(event)
            }
            if (callback is Activity) {
                // Activities handle their own dispatch
                val activity = callback as Activity
                // Runs before any handler, so it fires even when a later step consumes the key.
                activity.onUserInteraction()
                val window = activity.window
                if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                    val actionBar = activity.actionBar
                    if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                        // The menu key handler is looked up only once
                        if (!menuKeyChecked) {
                            try {
                                val str = "onMenuKeyEvent"
                                onMenuKeyEventMethod = actionBar.javaClass.getMethod(str, KeyEvent::class.java)
                            } catch (e: NoSuchMethodException) {
                                // ignore
                            }
                            menuKeyChecked = true
                        }
                        // A missing method, a null result or a failing reflective call all leave
                        // wasHandled false, so the event simply continues to the window.
                        var wasHandled = false
                        val onMenuKeyEvent = onMenuKeyEventMethod
                        if (onMenuKeyEvent != null) {
                            try {
                                val result = onMenuKeyEvent.invoke(actionBar, event)
                                if (result != null) {
                                    wasHandled = result as Boolean
                                }
                            } catch (e: InvocationTargetException) {
                                // ignore
                            } catch (e: IllegalAccessException) {
                                // ignore
                            }
                        }
                        if (wasHandled) {
                            return true
                        }
                    }
                }
                // Next in order come the window, then h0_2.c on the decor view, and finally
                // KeyEvent.dispatch with the activity as receiver, using the decor's dispatcher
                // state for long-press tracking. The first step that reports handling wins.
                if (window.superDispatchKeyEvent(event)) {
                    return true
                }
                val decor = window.decorView
                return if (h0_2.c(decor, event)) {
                    true
                } else event.dispatch(
                    activity,
                    if (decor != null) decor.keyDispatcherState else null,
                    activity
                )
            }

            if (callback is Dialog) {
                // Dialogs handle their own dispatch
                val dialog = callback

                // The key listener field is looked up only once
                if (!dialogKeyChecked) {
                    try {
                        // The listener is private in Dialog, so it is read reflectively and made
                        // accessible once; later calls reuse the Field.
                        val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                        onKeyListenerField = field
                        field.isAccessible = true
                    } catch (e: NoSuchFieldException) {
                        // ignore
                    }

                    dialogKeyChecked = true
                }
                val listenerField = onKeyListenerField
                var onKeyListener: DialogInterface.OnKeyListener? = null
                if (listenerField != null) {
                    try {
                        onKeyListener =
                            listenerField.get(dialog) as DialogInterface.OnKeyListener?
                    } catch (e: IllegalAccessException) {
                        // Ignore
                    }

                }
                // The dialog's OnKeyListener gets the first chance, then the window, the decor
                // view, and finally KeyEvent.dispatch with the dialog as receiver.
                if (onKeyListener != null && onKeyListener.onKey(dialog, event.keyCode, event)) {
                    return true
                }
                val window = dialog.window
                // window!! throws if the dialog has no window.
                if (window!!.superDispatchKeyEvent(event)) {
                    return true
                }
                val decor = window.decorView
                if (h0_2.c(decor, event)) {
                    return true
                }
                return event.dispatch(
                    dialog,
                    if (decor != null) decor.keyDispatcherState else null,
                    dialog
                )
            }

            // Neither Activity nor Dialog: the given view gets the event first, otherwise the
            // dispatcher's superDispatchKeyEvent decides.
            return if (view != null && h0_2.c(view, event)) {
                true
            } else dispatcher.superDispatchKeyEvent(event)
        }
        
        fun dispatchPendingKeyEvent(view: View, event: KeyEvent): Boolean {
            h0_2.a
            // From API 28 this returns false at once, leaving the event to normal dispatch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return false
            }
            g0_2.d

            var viewRef: WeakReference<View>? = null

            // State lives in the view's tag under R.id.pending_key_dispatch and is created empty
            // on first use, so each view keeps its own record across calls.
            var tag: g0_2? = view.getTag(R.id.pending_key_dispatch) as g0_2?

            if (tag == null) {
                tag = g0_2()
                tag.a = null
                tag.b = null
                tag.c = null
                view.setTag(R.id.pending_key_dispatch, tag)
            }

            val lastDispatchedEventRef = tag!!.c
            // Identity comparison against a weakly held event stops the same KeyEvent object from
            // being processed twice if dispatch reaches this method again; the weak reference
            // avoids keeping old events alive.
            if (lastDispatchedEventRef != null && lastDispatchedEventRef.get() === event) {
                // We were already notified of this event
                return false
            }
            tag!!.c = WeakReference(event)
            if (tag!!.b == null) {
                tag!!.b = SparseArray<WeakReference<View>>()
            }
            val viewsByKeyCode = tag!!.b
            // On key up, the entry for that key code is removed from the SparseArray after being
            // read, so a mapping lasts from press until release.
            if (event.action == KeyEvent.ACTION_UP) {
                // Remove the entry when the key is released
                val index = viewsByKeyCode!!.indexOfKey(event.keyCode)
                if (index >= 0) {
                    viewRef = viewsByKeyCode!!.valueAt(index) as WeakReference<View>
                    viewsByKeyCode!!.removeAt(index)
                }
            }
            // For other actions the entry is read without removal.
            if (viewRef == null) {
                viewRef = viewsByKeyCode!!.get(event.keyCode) as WeakReference<View>?
            }
            // A mapped key code consumes the event even when its view has been collected or
            // detached; only an attached view is passed to g0_2.b. With no entry, returning false
            // lets normal dispatch continue.
            if (viewRef != null) {
                val targetView = viewRef.get() as View?
                if (targetView != null && targetView!!.isAttachedToWindow) {
                    g0_2.b(targetView, event)
                }
                // Avoid dispatching to any other views
                return true
            }
            return false
        }
    }
    
    /**
     * Subclass contract; none of these members is called by the companion helpers.
     */
    abstract fun isBeyondLimit(value: Float): Boolean
    abstract fun canScrollView(scrollView: View): Boolean
    abstract fun isWithinBounds(x: Float, y: Float): Boolean
    abstract fun onRangeChanged(value: RangeValue, next: RangeValue)
    abstract fun onThreadChanged(value: RangeValue, thread: Thread)
    abstract fun isViewOffset(view: View, offset: Float): Boolean
    abstract fun setMarginStart(params: ViewGroup.MarginLayoutParams, margin: Int)
    abstract fun setMarginRange(params: ViewGroup.MarginLayoutParams, start: Int, end: Int)
    abstract fun getMarginStart(params: ViewGroup.MarginLayoutParams): Int
    abstract fun toFraction(value: Int): Float
    abstract fun handleEvent(valueSource: ValueSource, valueEvent: ValueEvent): Boolean
    abstract fun handleArgs(valueSource: ValueSource, oldValue: Any?, newValue: Any?): Boolean
    abstract fun handleRange(valueSource: ValueSource, oldValue: RangeValue, newValue: RangeValue): Boolean
    abstract fun getMarginEnd(params: ViewGroup.MarginLayoutParams): Int
    abstract fun getMinValue(): Int
    abstract fun getMaxValue(): Int
    abstract fun getDefaultValue(): Int
    abstract fun getCurrentValue(): Int
    abstract fun getViewIndex(view: View): Int
    abstract fun getChildCount(coordinatorLayout: CoordinatorLayout): Int
    abstract fun getStateCount(): Int
}
