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

    /** s followed by i, e.g. ("PureVideoDecoder-Decode-", 3) gives "PureVideoDecoder-Decode-3". */
    @JvmStatic
    fun concatWithInt(i: Int, s: String): String = StringBuilder(s).append(i).toString()

    /** A builder holding s, i, s1. */
    @JvmStatic
    fun newBuilderWithInt(i: Int, s: String, s1: String): StringBuilder = StringBuilder(s).append(i).append(s1)

    /** A builder holding s, i, s1, i1, s2. */
    @JvmStatic
    fun newBuilderMixed(s: String, i: Int, s1: String, i1: Int, s2: String): StringBuilder =
        StringBuilder(s).append(i).append(s1).append(i1).append(s2)

    /** A builder holding the five texts in order. */
    @JvmStatic
    fun newBuilderFive(s: String, s1: String, s2: String, s3: String, s4: String): StringBuilder =
        StringBuilder(s).append(s1).append(s2).append(s3).append(s4)

    /** Appends with no separators, so (3, "px", 4, "dp") gives "3px4dp". */
    @JvmStatic
    fun appendMixed(builder: StringBuilder, value: Int, text: String, value1: Int, text1: String) {
        builder.append(value).append(text).append(value1).append(text1)
    }

    /** Logs s, i, s1 joined as an error under the tag s2, so ("x=", 5, ";") logs "x=5;". */
    @JvmStatic
    fun logError(i: Int, s: String, s1: String, s2: String) {
        android.util.Log.e(s2, StringBuilder(s).append(i).append(s1).toString())
    }

    /** s, i, s1, i1, s2 joined, e.g. ("size [", 3, ",", 4, "]") gives "size [3,4]". */
    @JvmStatic
    fun concatFive(s: String, i: Int, s1: String, i1: Int, s2: String): String =
        StringBuilder(s).append(i).append(s1).append(i1).append(s2).toString()

    /** Puts value under key, then otherValue under otherKey (the second wins where the keys are equal). */
    @JvmStatic
    fun putIntEntries(value: Int, map: HashMap<String, Int>, key: String, otherValue: Int, otherKey: String) {
        map[key] = value
        map[otherKey] = otherValue
    }
}
