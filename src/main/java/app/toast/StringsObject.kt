package app.toast

import com.blankj.utilcode.util.ToastUtils

/**
 * The class callers name as `Strings` (the top-level functions of Strings.kt compile to `StringsKt`).
 */
object Strings {
    /** msg followed by the value, e.g. an error text followed by the tag that was received. */
    @JvmStatic
    fun prefixed(value: Any?, msg: String): String = StringBuilder(msg).append(value).toString()

    /**
     * The app's styled toast: the gravity and offsets, background and text colour given, e.g.
     * (Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE); show(text) shows it.
     */
    @JvmStatic
    fun makeStyledToast(gravity: Int, xOffset: Int, yOffset: Int, backgroundRes: Int, textColor: Int): ToastUtils =
        ToastUtils.make().setGravity(gravity, xOffset, yOffset).setBgResource(backgroundRes).setTextColor(textColor)

    /** The same toast as makeStyledToast. */
    @JvmStatic
    fun make(gravity: Int, xOffset: Int, yOffset: Int, backgroundRes: Int, textColor: Int): ToastUtils =
        makeStyledToast(gravity, xOffset, yOffset, backgroundRes, textColor)
}
