/*
 * Routes clicks from several list rows and dialogs through one listener class: the integer kind
 * chooses a top-level handler, and the four Any arguments are cast to the types that handler
 * takes. The handlers do one of four things. They record which phones' expiry tips were dismissed,
 * flip a group row between shown and hidden, flip a clipboard entry's lock, or pass straight
 * through to dialog helpers. The arguments must match the casts for their kind, or onClick throws
 * ClassCastException.
 */
package com.bridezo.cloud_phone.common.utils

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.CredentialCallback
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.common.widget.CenterCommonDialog
import com.bridezo.cloud_phone.common.widget.ChoosePhoneModelDialog
import com.bridezo.cloud_phone.common.widget.submitCertification
import com.bridezo.cloud_phone.device.data.ClipBoardData
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.GroupPhoneData
import com.bridezo.cloud_phone.device.data.RenewDeviceData
import com.bridezo.cloud_phone.device.ui.BatchOperationAdapter
import com.bridezo.cloud_phone.device.ui.BatchRenewAdapter
import com.bridezo.cloud_phone.device.ui.ClipBoardAdapter
import com.bridezo.cloud_phone.device.ui.GroupManageAdapter
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.toast.Strings.makeStyledToast

/**
 * Lets the handlers call adapter.context.getDrawableCompat(id); it delegates to Utils.getDrawable
 * with this context.
 */
private fun Context.getDrawableCompat(resId: Int) = Utils.getDrawable(this, resId)

/**
 * kind 0 is cancel recharge, 1 clear search, 2 certification, 3 batch-operation group, 4 renew
 * group, 5 clipboard lock; any other value goes to the group-manage handler.
 */
class ViewClickListener(val kind: Int, val first: Any, val second: Any, val third: Any, val fourth: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Type arguments are erased, so the cast to MutableSet<String> checks only that the
            // object is a MutableSet.
            0 -> handleCancelRechargeClick(first as PhoneItemViews, second as CloudPhone, third as MutableSet<String>, fourth as MutableSet<String>)
            1 -> handleClearEtClick(first as RecyclerView, second as EditText, third as RecyclerView, fourth as EditText, view)
            2 -> handleSubmitCertification(first as EditText, second as EditText, third as CredentialCallback, fourth as CenterCommonDialog, view)
            3 -> handlePeopleNumberClick(first as BaseViewHolder, second as RecyclerView, third as BatchOperationAdapter, fourth as GroupPhoneData, view)
            4 -> handleRenewGroupClick(first as BaseViewHolder, second as RecyclerView, third as BatchRenewAdapter, fourth as RenewDeviceData, view)
            5 -> handleCallGroupClick(first as EditText, second as ClipBoardAdapter, third as BaseViewHolder, fourth as ClipBoardData, view)
            else -> handlePeopleGroupClick(first as BaseViewHolder, second as RecyclerView, third as GroupManageAdapter, fourth as GroupPhoneData, view)
        }
    }
}

/**
 * Hides the row and stops all three animations, then files instanceCode by expireSeconds:
 * 259201..604800 goes to sevenDay, 86401..259200 to oneDay, and 1..86400 only to the in-memory
 * MainActivity.cloudPhoneShowTipsSet. Example: 100000 seconds lands in the oneDay band; zero,
 * negative or above 604800 only hides the row.
 */
fun handleCancelRechargeClick(phoneItemViews: PhoneItemViews, phone: CloudPhone, sevenDay: MutableSet<String>, oneDay: MutableSet<String>) {
    phoneItemViews.container.visibility = View.GONE
    phoneItemViews.lightningFirst.stopAnimation()
    phoneItemViews.lightningSecond.stopAnimation()
    phoneItemViews.lightningThird.stopAnimation()

    when {
        phone.expireSeconds in 259201L..604800L -> {
            // The set is written to SPUtils only when the code is new, so repeat clicks cause no
            // write. A copy is written, since the set read from preferences is theirs and an
            // equal set is not saved; the tick keeps reading the captured set.
            if (!sevenDay.contains(phone.instanceCode)) {
                val newSevenDay = HashSet(sevenDay)
                newSevenDay.add(phone.instanceCode)
                SPUtils.getInstance().put("SP_7DAY_HAS_SHOW_TIPS", newSevenDay)
                sevenDay.add(phone.instanceCode)
            }
        }
        phone.expireSeconds in 86401L..259200L -> {
            if (!oneDay.contains(phone.instanceCode)) {
                val newOneDay = HashSet(oneDay)
                newOneDay.add(phone.instanceCode)
                // Same copy-then-write pattern as the first band, under the SP_HAS_SHOW_TIPS key.
                SPUtils.getInstance().put("SP_HAS_SHOW_TIPS", newOneDay)
                oneDay.add(phone.instanceCode)
            }
        }
        phone.expireSeconds in 1L..86400L -> {
            // This band is not written to SPUtils here.
            MainActivity.cloudPhoneShowTipsSet.add(phone.instanceCode)
        }
    }
}

/**
 * Passes the clicked view through as the clear control, and the reset itself happens in
 * ChoosePhoneModelDialog.
 */
fun handleClearEtClick(firstRv: RecyclerView, firstEt: EditText, secondRv: RecyclerView, secondEt: EditText, clearEt: View) {
    ChoosePhoneModelDialog.resetSearchPanels(firstRv, firstEt, secondRv, secondEt, clearEt)
}

fun handleSubmitCertification(name: EditText, id: EditText, callback: CredentialCallback, dialog: CenterCommonDialog, v: View) {
    submitCertification(name, id, callback, dialog, v)
}

/**
 * isExpand is true when the child list was visible; that value hides top_line and phone_rv, picks
 * the down arrow, and is stored on groupPhoneData, so each click flips the row.
 */
fun handlePeopleNumberClick(holder: BaseViewHolder, recyclerView: RecyclerView, adapter: BatchOperationAdapter, groupPhoneData: GroupPhoneData, view: View) {
    val isExpand = recyclerView.visibility == View.VISIBLE
    holder.setGone(R.id.top_line, isExpand)
    holder.setGone(R.id.phone_rv, isExpand)
    holder.getView<TextView>(R.id.people_group_tv).setCompoundDrawables(null, null, if (isExpand) adapter.context.getDrawableCompat(R.mipmap.ic_arrow_down_small) else adapter.context.getDrawableCompat(R.mipmap.ic_arrow_right_small), null)
    groupPhoneData.isExpand = isExpand
}

/**
 * Same flip as handlePeopleNumberClick, with the result stored on a RenewDeviceData.
 */
fun handleRenewGroupClick(holder: BaseViewHolder, recyclerView: RecyclerView, adapter: BatchRenewAdapter, item: RenewDeviceData, view: View) {
    val isExpand = recyclerView.visibility == View.VISIBLE
    holder.setGone(R.id.top_line, isExpand)
    holder.setGone(R.id.phone_rv, isExpand)
    holder.getView<TextView>(R.id.people_group_tv).setCompoundDrawables(null, null, if (isExpand) adapter.context.getDrawableCompat(R.mipmap.ic_arrow_down_small) else adapter.context.getDrawableCompat(R.mipmap.ic_arrow_right_small), null)
    item.isExpand = isExpand
}

fun handleCallGroupClick(tvContent: EditText, adapter: ClipBoardAdapter, holder: BaseViewHolder, item: ClipBoardData, view: View) {
    // Only null or zero-length text shows the toast; text made of spaces passes.
    if (tvContent.text.isNullOrEmpty()) {
        makeStyledToast(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE).show("请输入内容!")
    } else {
        // The entry is looked up in adapter.data at the holder's current layoutPosition and set to
        // the negation of item.isLock. The changeLock payload lets notifyItemChanged deliver a
        // partial rebind.
        val realItem = adapter.data[holder.layoutPosition] as ClipBoardData
        realItem.isLock = !item.isLock
        adapter.notifyItemChanged(holder.layoutPosition, "changeLock")
    }
}

/**
 * Same flip for GroupManageAdapter rows, with the result stored on the GroupPhoneData item.
 */
fun handlePeopleGroupClick(holder: BaseViewHolder, recyclerView: RecyclerView, adapter: GroupManageAdapter, item: GroupPhoneData, view: View) {
    val isExpand = recyclerView.visibility == View.VISIBLE
    holder.setGone(R.id.top_line, isExpand)
    holder.setGone(R.id.phone_rv, isExpand)
    holder.getView<TextView>(R.id.people_group_tv).setCompoundDrawables(null, null, if (isExpand) adapter.context.getDrawableCompat(R.mipmap.ic_arrow_down_small) else adapter.context.getDrawableCompat(R.mipmap.ic_arrow_right_small), null)
    item.isExpand = isExpand
}
