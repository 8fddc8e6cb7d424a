/*
 * Reacts to edits in one text field on behalf of one of several views, with flag choosing both the
 * type view is cast to and the branch that runs in each callback. afterTextChanged refreshes what
 * depends on the final text: a text input layout, an image view's icon and enabled state, or a
 * package sheet's total price. onTextChanged handles the live cases: showing a search control,
 * filtering a package dialog's list by channel and query, clamping a purchase count, and syncing
 * an AppCompat search view. lastChannel and hasChannel are the only state kept between calls, and
 * only flag 4 uses them.
 */
package app.listeners

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import app.toast.Strings
import com.bridezo.cloud_phone.device.ui.dialog.BuyCustomPackageBottomSheet
import com.bridezo.cloud_phone.mine.NewGroupPackageData
import com.bridezo.cloud_phone.mine.ui.dialog.ChooseGBPackageDialog
import com.google.android.material.search.SearchView
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

/**
 * Each branch casts view without a check, so view must be the type that flag's branch expects;
 * flags 1 and 2 act only after a change, 0 and 4 only during it, 3 in both, and any flag outside 0
 * to 4 is handled as an AppCompat SearchView during the change.
 */
class MultiTextWatcher(val flag: Int, val view: Any) : TextWatcher {
    /**
     * Channel used by the last flag 4 rebuild, kept so the list can still be rebuilt after a query
     * has filtered it down to nothing.
     */
    private var lastChannel: Any? = null
    /**
     * Set by the first flag 4 rebuild; while false, an empty list means no channel is known yet.
     */
    private var hasChannel = false

    override fun afterTextChanged(s: Editable?) {

        when (flag) {
            0 -> {}
            1 -> {
                view as TextInputLayout
                view.u(!view.B0, false)
                if (view.k) {
                    view.n(s)
                }
                if (view.s) {
                    view.v(s)
                }
            }
            2 -> {
                view as ImageView
                // Null and empty text are treated alike: the second icon is shown and the view is
                // disabled.
                if (s != null && s.isNotEmpty()) {
                    view.setImageResource(2131624122)
                    view.setEnabled(true)
                } else {
                    view.setImageResource(2131624123)
                    view.setEnabled(false)
                }
            }
            3 -> {
                view as BuyCustomPackageBottomSheet
                // onTextChanged runs first for the same edit and may have replaced the text, so
                // the count is read back from etCount rather than from s; while switchPackage is
                // true the total is left as it is.
                if (view.binding.etCount.getText().length > 0) {
                    if (!view.switchPackage)
                        view.updateTotalPrice(false)
                } else {
                    // With no count the total is shown as zero, split across the two views as 00
                    // and .00, without calling updateTotalPrice.
                    view.binding.tvTotalFront.setText("00")
                    view.binding.tvTotalAfter.setText(".00")
                }
            }
            else -> {
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No flag has work before a change; the single case is empty.
        when (flag) {
            0 -> {
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (flag) {
            0 -> {
                (view as SearchView).k.visibility =
                    if (s!!.isNotEmpty()) View.VISIBLE else View.GONE
            }
            1, 2 -> {
            }
            0x4 -> {
                view as ChooseGBPackageDialog
                // The channel is taken from the first shown item before the list is cleared, or
                // from the last known channel when the list is empty.
                if (view.listData.isNotEmpty() || hasChannel) {
                    val channel = if (view.listData.isNotEmpty())
                        (view.listData[0] as NewGroupPackageData).channelCode
                    else
                        lastChannel
                    // Remembered so that if this query leaves listData empty, the next edit still
                    // knows which source list to filter.
                    lastChannel = channel
                    hasChannel = true
                    // Cleared before refilling, so listData holds only the new result.
                    view.listData.clear()
                    val query = view.searchInput?.text.toString()
                    // An empty query restores the whole source list of the channel unfiltered.
                    if (query.isEmpty()) {
                        // Any channel other than baidu, null included, uses otherList.
                        if (channel == "baidu")
                            view.listData.addAll(view.baiduList)
                        else
                            view.listData.addAll(view.otherList)
                    } else {
                        if (channel == "baidu") {
                            for (i in view.baiduList) {
                                // Matching ignores case by uppercasing both sides with
                                // Locale.ROOT, so it does not depend on the device language; e.g.
                                // query ab and groupDesc Abc become AB and ABC, which matches.
                                if (i.groupDesc.uppercase(Locale.ROOT)
                                        .contains(query.uppercase(Locale.ROOT))
                                )
                                    view.listData.add(i)
                            }
                        } else {
                            for (i in view.otherList) {
                                if (i.groupDesc.uppercase(Locale.ROOT)
                                        .contains(query.uppercase(Locale.ROOT))
                                )
                                    view.listData.add(i)
                            }
                        }

                    }
                    // The whole data set is reported as changed, since items were cleared and
                    // re-added rather than moved.
                    view.adapter.notifyDataSetChanged()
                }
            }
            //修改数量的监听
            0x3 -> {
                // Example with limitCount 10 and minBuyCount 2: typing 15 shows the limit toast
                // and sets 10, typing 1 shows the minimum toast and sets 2, and deleting
                // everything sets 2 with no toast.
                view as BuyCustomPackageBottomSheet
                //是否有数量
                if (view.binding.etCount.getText().length > 0) {
                    //输入的数量是否大于限定值
                    if (Integer.parseInt(view.binding.etCount.getText().toString()) > view.limitCount) {
                        Strings.makeStyledToast(
                            Gravity.CENTER, 0, 100,
                            2131165722, -1
                        )
                            .show(
                                Strings.concatIntStrings(
                                    view.limitCount,
                                    "该套餐单次最多购买",
                                    "台设备哦！"
                                )
                            )
                        // setText runs the field's watchers again with the new value; the return
                        // skips the minimum check for the replaced text.
                        view.binding.etCount.setText("${view.limitCount}")
                        return
                    }
                    //输入数量是否小于最少购买设备数量
                    if (Integer.parseInt(view.binding.etCount.getText().toString()) < view.minBuyCount) {
                        Strings.makeStyledToast(
                            Gravity.CENTER, 0, 100,
                            2131165722, -1
                        )
                            .show(
                                Strings.concatIntStrings(
                                    view.minBuyCount,
                                    "该套餐单次",
                                    "台设备起售！"
                                )
                            )
                        view.binding.etCount.setText("${view.minBuyCount}")
                    }
                } else {
                    // An emptied field is refilled with the minimum at once, so it does not stay
                    // blank.
                    view.binding.etCount.setText("${view.minBuyCount}")
                }
            }
            else -> {
                view as androidx.appcompat.widget.SearchView
                // V takes p's current text before anything reads it, so the emptiness check and
                // the later calls see the new query.
                view.V = view.p.text
                val empty = TextUtils.isEmpty(view.V)
                view.x(!empty)
                var visibility = View.GONE
                // w becomes visible only when U is set, N is clear and the text is empty, and only
                // then is u hidden; otherwise w is gone and u is left as it was.
                if (view.U && !view.N && empty) {
                    view.u.visibility = View.GONE
                    visibility = View.VISIBLE
                }
                view.w.visibility = visibility
                view.t()
                view.w()
                s!!.toString()
            }
        }
    }

    private fun onTextCommitted(
        start: Int, before: Int, count: Int, s: CharSequence,
    ) {

    }

    private fun onEditableCleared(e: Editable) {

    }

    private fun onEditableUpdated(e: Editable) {

    }

    private fun onEditableFormatted(e: Editable) {

    }

    private fun onTextReset(start: Int, before: Int, count: Int, s: CharSequence, ) {


    }

    private fun onTextSelected(
        start: Int, before: Int, count: Int, s: CharSequence,
    ) {

    }

    private fun onTextPasted(
        start: Int, before: Int, count: Int, s: CharSequence,
    ) {

    }

    private fun onTextComposing(
        start: Int, before: Int, count: Int, s: CharSequence,
    ) {

    }

    private fun onTextDeleted(
        start: Int, before: Int, count: Int, s: CharSequence,
    ) {

    }

    private fun onTextInserted(
        start: Int, before: Int, count: Int, s: CharSequence,
    ) {

    }

    private fun onTextReplaced(
        start: Int, before: Int, count: Int, s: CharSequence,
    ) {

    }


}
