package com.bridezo.cloud_phone.common.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import org.xml.sax.Attributes
import org.xml.sax.XMLReader
import java.util.ArrayDeque

/**
 * Styles the text of the tag named tagName (HtmlTagUtil puts NEW_SPAN where the article had span, which
 * Html itself would drop) from the tag's style attribute: color, background-color and font-size (px as
 * device-independent pixels, the way the article's page shows it).
 */
class HtmlTagHandler(private val tagName: String, private val context: Context) : Html.TagHandler {

    private class Open(val start: Int, val style: String?)

    private val opened = ArrayDeque<Open>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (!tag.equals(tagName, ignoreCase = true)) return
        if (opening) {
            opened.push(Open(output.length, attributes(xmlReader)?.getValue("style")))
            return
        }
        val open = opened.pollFirst() ?: return
        val end = output.length
        if (open.style == null || open.start >= end) return
        open.style.split(";").forEach { rule ->
            val name = rule.substringBefore(":").trim().lowercase()
            val value = rule.substringAfter(":", "").trim()
            val span: Any? = when (name) {
                "color" -> parseColor(value)?.let { ForegroundColorSpan(it) }
                "background-color", "background" -> parseColor(value)?.let { BackgroundColorSpan(it) }
                "font-size" -> value.removeSuffix("px").trim().toFloatOrNull()?.let {
                    AbsoluteSizeSpan((it * context.resources.displayMetrics.density).toInt())
                }
                else -> null
            }
            if (span != null) output.setSpan(span, open.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun parseColor(value: String): Int? {
        val rgb = Regex("""rgba?\((\d+),\s*(\d+),\s*(\d+)""").find(value)
        if (rgb != null) {
            val (r, g, b) = rgb.destructured
            return Color.rgb(r.toInt(), g.toInt(), b.toInt())
        }
        return try {
            Color.parseColor(value)
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    /** The attributes of the element being opened: Html's parser keeps them on its current element. */
    private fun attributes(xmlReader: XMLReader): Attributes? = try {
        val element = xmlReader.javaClass.getDeclaredField("theNewElement").apply { isAccessible = true }.get(xmlReader)
        element?.javaClass?.getDeclaredField("theAtts")?.apply { isAccessible = true }?.get(element) as? Attributes
    } catch (e: ReflectiveOperationException) {
        null
    }
}
