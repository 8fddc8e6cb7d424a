/*
 * Top-level helpers that each do one small job. Most build text by appending numbers, strings or
 * objects to a StringBuilder in a fixed order. The rest create a view model or transaction,
 * configure a toast, log an error, fill a map or start an activity. No function keeps state or
 * calls another. Helpers that take a builder change it and return its whole text, while the
 * newBuilder variants return the builder itself.
 */
package app.toast

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.a_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.n0_2
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.di.IndexedItemSource
import com.blankj.utilcode.util.ToastUtils
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import java.util.HashMap
import app.lifecycle.CreationBundle
import app.provider.ItemPublisher
import app.provider.ProviderFactory

/**
 * Appends in argument order with no separators, so (empty builder, 2, "x", 3, "y") leaves "2x3y"
 * in the builder; nothing is returned.
 */
fun appendMixed(builder: StringBuilder, value: Int, text: String, value1: Int, text1: String) {
    builder.append(value).append(text).append(value1).append(text1)
}

// Fails unless the element is absent.
fun requireNullElement(element: CoroutineContext.Element?) {
    if (element != null) throw ClassCastException()
}

/**
 * Stage codes 1 to 6 map to their names; any other code, such as 0 or 7, gives the four-letter
 * string "null", not a null reference.
 */
fun stageName(stage: Int): String =
    when(stage) {
        1 -> "INITIALIZE"
        2 -> "RESOURCE_CACHE"
        3 -> "DATA_CACHE"
        4 -> "SOURCE"
        5 -> "ENCODE"
        6 -> "FINISHED"
        else -> "null"
    }

fun createViewModel(factory: n0_2, modelClass: KClass<*>, extras: CreationBundle): ViewModel = factory.j(modelClass.java, extras)

/**
 * Always throws, whatever class is passed, so the Nothing return type lets callers use it where a
 * value is expected.
 */
fun unsupportedCreate(modelClass: Class<*>): Nothing = throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")

fun observeItem(component: AppComponent, index: Int): ItemPublisher = ProviderFactory.create(IndexedItemSource(component, index))

fun createTransaction(manager: FragmentManager, other: FragmentManager): a_2 {
    return a_2(other)
}

/**
 * Returns the configured ToastUtils instance without showing it.
 */
fun makeStyledToast(gravity: Int, xOffset: Int, yOffset: Int, backgroundRes: Int, textColor: Int): ToastUtils =
    ToastUtils.make().setGravity(gravity, xOffset, yOffset).setBgResource(backgroundRes).setTextColor(textColor)

/**
 * The string comes first, so (7, "id=") gives "id=7".
 */
fun concatWithInt(i: Int, s: String) = StringBuilder(s).append(i).toString()

fun concatIntStrings(i: Int, s: String, s1: String) = StringBuilder(s).append(i).append(s1).toString()

/**
 * Returns the builder's entire text, including anything appended before this call.
 */
fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
    builder.append(view.exceptionLabel())
    return builder.toString()
}

fun concatObject(o: Any?, s: String) = StringBuilder(s).append(o).toString()

fun concatMixedFive(s: String, i: Int, s1: String, i1: Int, s2: String) = StringBuilder(s).append(i).append(s1).append(i1).append(s2).toString()

fun concatLong(s: String, l: Long) = StringBuilder(s).append(l).toString()

fun concatWithValue(s: String, value: Fragment, s1: String) = StringBuilder(s).append(value).append(s1).toString()

fun concatTwo(s: String, s1: String) = StringBuilder(s).append(s1).toString()

fun concatThree(s: String, s1: String, s2: String) = StringBuilder(s).append(s1).append(s2).toString()

fun concatFour(s: String, s1: String, s2: String, s3: String) = StringBuilder(s).append(s1).append(s2).append(s3).toString()

fun concatFive(s: String, s1: String, s2: String, s3: String, s4: String) = StringBuilder(s).append(s1).append(s2).append(s3).append(s4).toString()

/**
 * The builder is changed in place; with builder "x", 3 and ':' it holds and returns "x3:".
 */
fun appendIntChar(builder: StringBuilder, i: Int, c: Char): String {
    builder.append(i)
    builder.append(c)
    return builder.toString()
}

fun appendLongString(builder: StringBuilder, l: Long, s: String): String {
    builder.append(l)
    builder.append(s)
    return builder.toString()
}

fun appendThreeStrings(builder: StringBuilder, s: String, s1: String, s2: String): String {
    builder.append(s)
    builder.append(s1)
    builder.append(s2)
    return builder.toString()
}

fun newBuilderWithInt(i: Int, s: String, s1: String): StringBuilder = StringBuilder(s).append(i).append(s1)

fun newBuilderMixed(s: String, i: Int, s1: String, i1: Int, s2: String): StringBuilder = StringBuilder(s).append(i).append(s1).append(i1).append(s2)

/**
 * The int goes right after the first string: ("a", "b", "c", "d", 1) builds "a1bcd".
 */
fun newBuilderWithTrailingInt(s: String, s1: String, s2: String, s3: String, i: Int): StringBuilder = StringBuilder(s).append(i).append(s1).append(s2).append(s3)

fun newBuilderFive(s: String, s1: String, s2: String, s3: String, s4: String): StringBuilder = StringBuilder(s).append(s1).append(s2).append(s3).append(s4)

/**
 * The first three arguments build the message and the last is the tag: (5, "code ", "!", "Net")
 * logs "code 5!" under tag "Net".
 */
fun logError(i: Int, s: String, s1: String, s2: String) {
    Log.e(s2, StringBuilder(s).append(i).append(s1).toString())
}

/**
 * The second put replaces the first when key equals otherKey, so only otherValue remains.
 */
fun putIntEntries(value: Int, map: HashMap<String, Int>, key: String, otherValue: Int, otherKey: String) {
    map.put(key, value)
    map.put(otherKey, otherValue)
}

/**
 * The extra goes onto intent, while intent1 is the one started through the view's context.
 */
fun putExtraAndStart(intent: Intent, name: String, value: String, view: View, intent1: Intent) {
    intent.putExtra(name, value)
    view.context.startActivity(intent1)
}
