/*
 * Gathers small helpers that each perform one or two view, string, collection or logging steps.
 * Text helpers append to a caller-supplied StringBuilder and push the result into a TextView.
 * Color helpers parse color strings with Color.parseColor into backgrounds, text colors or
 * round-button fills. Several helpers return a fragment's or sheet's binding after styling a view,
 * so a caller can use the binding right away. Builders that are passed in are mutated by append,
 * so a builder reused across calls keeps every earlier piece of text.
 */
package com.bridezo.cloud_phone.common.utils

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Parcelable
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.util.Logger
import com.bridezo.cloud_phone.common.widget.SignInBottomSheet
import com.bridezo.cloud_phone.databinding.DialogSignInBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.PopupViewMenu
import com.bridezo.cloud_phone.device.data.RenewDeviceData
import com.bridezo.cloud_phone.device.ui.fragment.CashDeskFragment
import com.bridezo.cloud_phone.device.ui.fragment.NewBuyDeviceDetailFragment
import com.blankj.utilcode.util.RomUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.util.FuckRomUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import com.tencent.mm.opensdk.utils.Log
import com.umeng.commonsdk.debug.UMLogUtils
import java.text.DecimalFormat
import java.util.Arrays

object ViewUtils {
    /**
     * The TextView shows everything the builder already held, with the formatted number added
     * after it.
     */
    fun appendFormattedToView(format: DecimalFormat, d: Double, builder: StringBuilder, view: TextView) {
        builder.append(format.format(d))
        view.text = builder.toString()
    }

    /**
     * The match against the ROM name reported by the utilcode RomUtils is exact and
     * case-sensitive.
     */
    fun isRomNameBlankj(s: String): Boolean {
        return s == RomUtils.getRomInfo().name
    }

    /**
     * Logs under the fixed tag OneLogin and also prints the stack trace, whereas
     * logExceptionMessage logs the same line without the trace.
     */
    fun logExceptionWithTrace(e: Exception, builder: StringBuilder) {
        builder.append(e.toString())
        android.util.Log.e("OneLogin", builder.toString())
        e.printStackTrace()
    }

    fun isRomNameXpopup(s: String): Boolean {
        val romInfo: FuckRomUtils.RomInfo = FuckRomUtils.getRomInfo()
        return s == romInfo.name
    }

    fun applyBackgroundAndGetBinding(s: String?, view: View, sheet: SignInBottomSheet): DialogSignInBinding? {
        // Color.parseColor throws IllegalArgumentException for an unrecognized color string, and
        // in that case no binding is returned.
        view.setBackgroundColor(Color.parseColor(s))
        return sheet.binding
    }

    fun applyBackgroundAndDrawableAndGetBinding(
        s: String?,
        view: View,
        s1: String?,
        drawable: QMUIRoundButtonDrawable,
        sheet: SignInBottomSheet
    ): DialogSignInBinding? {
        view.setBackgroundColor(Color.parseColor(s))
        // The view background is set before s1 is parsed, so a bad s1 throws after the background
        // has already changed.
        drawable.setBgData(ColorStateList.valueOf(Color.parseColor(s1)))
        return sheet.binding
    }

    fun applyTextColorStateAndGetBinding(fragment: NewBuyDeviceDetailFragment, i: Int, theme: Resources.Theme, button: RadioButton): ViewDataBinding? {
        // Resolves color state list resource i against the supplied theme before applying it to
        // the button.
        button.setTextColor(fragment.getResources().getColorStateList(i, theme))
        return fragment.getBinding()
    }

    fun applyTextColorAndGetBinding(s: String?, view: TextView, fragment: CashDeskFragment): ViewDataBinding? {
        view.setTextColor(Color.parseColor(s))
        return fragment.getBinding()
    }

    fun getMapValueByIndex(map: HashMap<*, *>, s: String?, i: Int): Any {
        val set: Set<Any?> = map.keys
        // The index follows the HashMap's iteration order, not insertion order. An out-of-range i
        // throws IndexOutOfBoundsException.
        val planKey: Any? = set.toList().get(i)
        val o: Any? = map.get(planKey)
        // A key mapped to null makes this throw NullPointerException.
        return o!!
    }

    fun getListItemFromEnd(list: List<*>, i: Int): Any? {
        // Counts from the end starting at 1: for a list of size 5, i = 1 returns index 4 and i = 5
        // returns index 0, while i = 0 or i > 5 throws.
        return list.get(list.size - i)
    }

    fun getVipName(data: RenewDeviceData): String? {
        val cloudPhone: CloudPhone? = data.cloudPhone
        // Throws NullPointerException when the renewal data carries no cloudPhone.
        return cloudPhone!!.vipName
    }

    fun appendUmengUrl(s: String?, builder: StringBuilder): String {
        builder.append(UMLogUtils.makeUrl(s))
        return builder.toString()
    }

    @JvmStatic
    fun appendFourAndBuild(builder: StringBuilder, s: String?, s1: String?, s3: String?, s4: String?): String {
        builder.append(s)
        builder.append(s1)
        builder.append(s3)
        builder.append(s4)
        return builder.toString()
    }

    fun formatWithArgs(os: Array<Any?>, i: Int, s: String, s1: String?): String {
        // Only the first i elements of os are used as format arguments. If i exceeds os.size,
        // copyOf pads the copy with nulls: an os of size 2 with i = 3 passes a third, null
        // argument.
        return java.lang.String.format(s, *Arrays.copyOf(os, i))
    }

    /**
     * The builder's text goes into the list and a fresh builder seeded with s is returned for the
     * next entry: a builder holding "id:" with l = 7 adds "id:7".
     */
    fun appendLongAndAddToList(builder: StringBuilder, l: Long, list: ArrayList<String>, s: String?): StringBuilder {
        builder.append(l)
        list.add(builder.toString())
        return StringBuilder(s)
    }

    fun getEntryIterator(map: HashMap<*, *>, s: String?): Iterator<Map.Entry<*, *>> {
        val iterable: Iterable<Map.Entry<*, *>> = map.entries
        return iterable.iterator()
    }

    @JvmStatic
    fun addPopupViewMenu(id: Int, iconId: Int, text: String, list: ArrayList<PopupViewMenu>) {
        // PopupViewMenu takes text before iconId, which is the reverse of this method's parameter
        // order.
        list.add(PopupViewMenu(id, text, iconId))
    }

    fun appendProductAndSetText(i: Int, i1: Int, builder: StringBuilder, s: String?, view: TextView) {
        // Appends the product of i and i1 (for example, 3 and 4 give 12) and then s.
        builder.append(i * i1)
        builder.append(s)
        view.text = builder.toString()
    }

    fun setTextConcatenated(i: Int, s: String?, view: TextView) {
        view.text = i.toString() + s
    }

    @JvmStatic
    fun sendEventLog(priority: Int, prefix: String?, value: String?, tag: String?) {
        // Prefix and value are joined with no separator before they reach Logger.log together with
        // the priority and tag.
        val message: String = StringBuilder(prefix).append(value).toString()
        Logger.log(priority, tag, message)
    }

    fun requireNullParcelable(parcelable: Parcelable?) {
        // Returns normally only for null, and any non-null Parcelable throws ClassCastException.
        if (parcelable == null) {
        } else throw ClassCastException()
    }

    fun logExceptionMessage(e: Exception, builder: StringBuilder) {
        builder.append(e.toString())
        android.util.Log.e("OneLogin", builder.toString())
    }

    fun logErrorMessage(e: Exception, builder: StringBuilder, s: String?) {
        // e.message can be null, and it is logged under the caller-supplied tag s.
        builder.append(e.message)
        Log.e(s, builder.toString())
    }

    fun setTextFromThreeParts(s: String?, i: Int, s1: String?, view: TextView) {
        view.text = StringBuilder(s).append(i).append(s1).toString()
    }

    fun applyBackgroundAndBgData(s: String?, view: View, s1: String?, drawable: QMUIRoundButtonDrawable) {
        view.setBackgroundColor(Color.parseColor(s))
        drawable.setBgData(ColorStateList.valueOf(Color.parseColor(s1)))
    }

    fun applyHolderColorAndBackground(color: String, holder: BaseViewHolder, textViewId: Int, backgroundViewId: Int, backgroundRes: Int) {
        // The text color comes from a parsed string and the background from a resource id, and
        // they are applied to two separately identified child views of the holder.
        holder.setTextColor(textViewId, Color.parseColor(color))
        holder.setBackgroundResource(backgroundViewId, backgroundRes)
    }

    fun applyRoundButtonBgData(s: String?, button: QMUIRoundButton) {
        button.setBgData(ColorStateList.valueOf(Color.parseColor(s)))
    }

    fun setTextJoined(s: String, s1: String?, view: TextView) {
        view.text = StringBuilder(s).append(s1).toString()
    }

    fun putNewListIfAbsent(s: String, map: HashMap<String?, ArrayList<Any>>, s1: String?) {
        // Stores a new empty list under s1 whether or not a list is already present, which drops
        // any earlier list for that key.
        map.put(s1, ArrayList())
    }

    fun appendIntAndSetText(builder: StringBuilder, i: Int, s: String?, view: TextView) {
        // With a builder holding "Total: ", i = 3 and s = " days", the view shows "Total: 3 days".
        builder.append(i)
        builder.append(s)
        view.text = builder.toString()
    }
}
