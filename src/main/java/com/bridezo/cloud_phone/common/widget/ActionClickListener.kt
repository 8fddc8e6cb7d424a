/*
 * Routes clicks from several dialogs and list adapters through one View.OnClickListener. The
 * functionId picks the action, and the branch casts the three untyped params to the types that
 * action needs. Ids 0 to 5 hand off to dialog confirm helpers. The other branches toggle group
 * selection, forward clipboard copy or delete requests, or report a tab choice. Callers must give
 * each functionId its params in the exact order its branch casts them, because a mismatch only
 * fails as a ClassCastException when the view is clicked.
 */
package com.bridezo.cloud_phone.common.widget

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.toast.Strings
import com.bridezo.cloud_phone.common.base.ConfirmCallback
import com.bridezo.cloud_phone.device.data.ClipBoardData
import com.bridezo.cloud_phone.device.data.GroupPhoneData
import com.bridezo.cloud_phone.device.data.RenewDeviceData
import com.bridezo.cloud_phone.device.ui.BatchOperationAdapter
import com.bridezo.cloud_phone.device.ui.BatchOperationChildAdapter
import com.bridezo.cloud_phone.device.ui.BatchRenewAdapter
import com.bridezo.cloud_phone.device.ui.ClipBoardAdapter
import com.bridezo.cloud_phone.device.ui.PackageTabAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.jvm.internal.Ref

/**
 * What each param holds depends on functionId. For example, id 6 expects the group item, the child
 * adapter and the parent adapter as param1 to param3.
 */
class ActionClickListener(
    val param1: Any?,
    val param2: Any?,
    val functionId: Int,
    val param3: Any?,
) : View.OnClickListener {

    // PackageTabAdapter专用构造函数
    constructor(adapter: PackageTabAdapter, tabView: TextView, holder: BaseViewHolder) : this(
        tabView,
        adapter,
        10,
        holder
    )

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (functionId) {
            0 -> {
                ChoosePhoneModelDialog.onModelOptionClick(
                    param1 as TextView,
                    param2 as TextView,
                    param3 as ChoosePhoneModelDialog,
                    v
                )
            }

            1 -> {
                onCheckedConfirmClick(
                    param1 as ConfirmCallback,
                    param2 as Ref.BooleanRef,
                    param3 as CenterCommonDialog,
                    v
                )
            }

            2 -> {
                onSelectionConfirmClick(
                    param1 as (Any?) -> Unit,
                    param2 as Ref.ObjectRef<Any?>,
                    param3 as CenterCommonDialog,
                    v
                )
            }

            3 -> {
                onInputConfirmClick(
                    param1 as EditText,
                    param2 as (Any?) -> Unit,
                    param3 as CenterCommonDialog,
                    v
                )
            }

            4 -> {
                onCheckBoxConfirmClick(
                    param1 as CenterCommonDialog,
                    param2 as CheckBox,
                    param3 as ConfirmCallback,
                    v
                )
            }

            5 -> {
                onCheckBoxActionClick(
                    param1 as CenterCommonDialog,
                    param2 as CheckBox,
                    param3 as () -> Unit,
                    v
                )
            }

            6 -> {
                val item = param1 as GroupPhoneData
                val childAdapter = param2 as BatchOperationChildAdapter
                val adapter = param3 as BatchOperationAdapter
                // The group is toggled first so that every child copies the new state. For
                // example, an unchecked group becomes checked, and then all of its phones become
                // checked.
                item.isCheck = !item.isCheck
                childAdapter.data.forEach { phone ->
                    phone.isCheck = item.isCheck
                }
                // The callback gets the group id before both lists redraw, and is skipped when
                // none is set.
                adapter.callback?.groupCheckChange(item.id)
                adapter.notifyDataSetChanged()
                childAdapter.notifyDataSetChanged()
            }

            7 -> {
                val item = param1 as RenewDeviceData
                val childAdapter = param2 as BatchOperationChildAdapter
                val adapter = param3 as BatchRenewAdapter
                item.isCheck = !item.isCheck
                childAdapter.data.forEach { phone ->
                    phone.isCheck = item.isCheck
                }
                // The id must be non-null here, because !! throws a NullPointerException
                // otherwise.
                adapter.callback?.groupCheckChange(item.id!!)
                adapter.notifyDataSetChanged()
                childAdapter.notifyDataSetChanged()
            }

            8 -> {
                val adapter = param1 as ClipBoardAdapter
                val holder = param2 as BaseViewHolder
                val etContent = param3 as EditText
                // layoutPosition is read at click time, so it gives the row's current place even
                // after earlier rows were inserted or removed.
                adapter.callback?.copyToRemote(
                    holder.layoutPosition,
                    etContent.text.toString()
                )
            }

            9 -> {
                val item = param1 as ClipBoardData
                val adapter = param2 as ClipBoardAdapter
                val holder = param3 as BaseViewHolder
                // A locked entry is never passed to removeClipBoard, and the user sees a toast
                // instead.
                if (item.isLock) {
                    Strings.makeStyledToast(
                        17, 0, 100,
                        com.bridezo.cloud_phone.R.drawable.bg_toast, -1
                    ).show("已锁定内容，不可删除")
                } else {
                    adapter.callback?.removeClipBoard(holder.layoutPosition)
                }
            }

            else -> {
                // The PackageTabAdapter constructor passes functionId 10, which lands here. It
                // puts the tab TextView in param1 and the adapter in param2, the reverse of that
                // constructor's own parameter order.
                val adapter = param2 as PackageTabAdapter
                val tabView = param1 as TextView
                val holder = param3 as BaseViewHolder
                adapter.onTabSelected?.invoke(tabView, holder.layoutPosition)
            }
        }
    }
}
