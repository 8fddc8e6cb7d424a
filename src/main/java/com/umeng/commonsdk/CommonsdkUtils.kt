/*
 * Small top-level helpers: linear scaling and hash mixing, string concatenation shortcuts, lambdas
 * applied to one element of a string or unsigned array, and null-checked length and iterator
 * accessors. Also here are logging and error-report wrappers and a lookup that finds or assigns a
 * view's message TextView.
 */
package com.umeng.commonsdk

import android.util.Log
import android.view.View
import android.widget.TextView
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.jvm.internal.Intrinsics
import okio.Path

/**
 * For example, value 5, start 2, scale 3 and offset 1 give 1 + 3 * 3 = 10.
 */
fun scaleOffset(value: Float, start: Float, scale: Float, offset: Float): Float =
    offset + (value - start) * scale

fun concat(left: String, right: String): String = left + right

/**
 * other is reinterpreted as unsigned and the sum wraps modulo 2^32, so 5u.plusUInt(-1) is 4u.
 */
fun UInt.plusUInt(other: Int): UInt = this + other.toUInt()

/**
 * A TextView with no id is given android.R.id.message, and one with any other id fails require
 * with IllegalArgumentException. A different view must contain a TextView with that id, and
 * require also fails when findViewById finds nothing.
 */
fun findMessageTextView(view: View): TextView {
    return if (view is TextView) {
        if (view.id == View.NO_ID) {
            view.id = android.R.id.message
            view
        } else {
            require(view.id == android.R.id.message) { "You must set the ID value of TextView to android.R.id.message" }
            view
        }
    } else {
        val message = view.findViewById<View>(android.R.id.message)
        require(message is TextView) { "You must include a TextView with an ID value of message (xml code: android:id=\"@android:id/message\", java code: view.setId(android.R.id.message))" }
        message
    }
}

/**
 * Uses wrapping Int arithmetic; for example seed 1, factor 31 and text "a" (hash 97) give (1 + 97)
 * * 31 = 3038.
 */
fun hashMix(seed: Int, factor: Int, text: String): Int = (seed + text.hashCode()) * factor

fun IntRange.endPlus(value: Int): Int = endInclusive + value

/**
 * order() changes the passed buffer's byte order in place, so the caller keeps the new order. The
 * absolute getInt reads four bytes at the position without advancing it.
 */
fun readIntWithOrder(buffer: ByteBuffer, order: ByteOrder): Int {
    var current = buffer
    current = current.order(order)
    return current.getInt(current.position())
}

/**
 * Throws from checkNotNullParameter when sequence or sender is null, naming name or expected, and
 * uses the value only after both checks pass.
 */
fun lengthChecked(sequence: CharSequence?, name: String, sender: Function1<*, *>?, expected: String): Int {
    Intrinsics.checkNotNullParameter(sequence, name)
    Intrinsics.checkNotNullParameter(sender, expected)
    return sequence!!.length
}

fun <T> sequenceIteratorChecked(sequence: Sequence<T>?, name: String, sender: Function1<*, *>?, expected: String): Iterator<T> {
    Intrinsics.checkNotNullParameter(sequence, name)
    Intrinsics.checkNotNullParameter(sender, expected)
    return sequence!!.iterator()
}

fun <T> iteratorChecked(iterable: Iterable<T>?, name: String, sender: Function1<*, *>?, expected: String): Iterator<T> {
    Intrinsics.checkNotNullParameter(iterable, name)
    Intrinsics.checkNotNullParameter(sender, expected)
    return iterable!!.iterator()
}

fun buildStrings(first: String, second: String, third: String): StringBuilder =
    StringBuilder(first).append(second).append(third)

fun CharSequence.applyToCharAt(index: Int, transform: (Char) -> Any): Any =
    transform(this[index])

fun concat3(first: String, second: String, third: String): String = first + second + third

fun newBuilder(kind: String): StringBuilder = StringBuilder().append(kind)

fun logException(message: String, tag: String, exception: Exception) {
    Log.e(tag, message + exception)
}

fun UByteArray.applyToUByteAt(index: Int, transform: (UByte) -> Any): Any =
    transform(this[index])

fun UIntArray.applyToUIntAt(index: Int, transform: (UInt) -> Any): Any =
    transform(this[index])

fun ULongArray.applyToULongAt(index: Int, transform: (ULong) -> Any): Any =
    transform(this[index])

fun UShortArray.applyToUShortAt(index: Int, transform: (UShort) -> Any): Any =
    transform(this[index])

fun logError(message: String, tag: String, throwable: Throwable) {
    Log.e(tag, message + throwable)
}

/**
 * Both put a new empty list under key, replacing any existing list, and return that list for the
 * caller to fill.
 */
fun <T> MutableMap<in T, MutableList<Any?>>.putNewList(key: T): ArrayList<Any?> =
    ArrayList<Any?>().also { this[key] = it }

fun <T> LinkedHashMap<in T, MutableList<Any?>>.putNewLinkedList(key: T): ArrayList<Any?> =
    ArrayList<Any?>().also { this[key] = it }

/**
 * The tag comes first; for example tag "p:" with path a/b gives "p:a/b".
 */
fun Path.appendPath(tag: String): String = StringBuilder(tag).append(this).toString()

// Any non-null value is rejected as a failed cast.
fun requireNull(expected: Any?) {
    if (!(expected == null)) {
        throw ClassCastException()
    }
}

/**
 * Both ends are inclusive, and a start greater than end gives an empty iterator.
 */
fun rangeIterator(start: Int, end: Int): IntIterator = IntRange(start, end).iterator()

fun buildWithLong(left: String, value: Long, right: String): StringBuilder =
    StringBuilder(left).append(value).append(right)

/**
 * onError is called on the calling thread with a UiError that carries code, message and detail.
 */
fun reportUiError(code: Int, message: String, detail: String, listener: IUiListener) {
    listener.onError(UiError(code, message, detail))
}
