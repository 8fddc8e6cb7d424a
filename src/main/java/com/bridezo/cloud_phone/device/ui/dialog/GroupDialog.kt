/*
 * Shows a bottom sheet that lists groups and reports the user's choice as a position through
 * CloudPhoneOperateCallBack. newInstance copies the caller's list into the dialog's own list and
 * marks the first entry checked, so that list must not be empty. Tapping an item dismisses the
 * dialog and reports the item's position. The dismiss listener reports -1, so a caller may see -1
 * after a position. resetData replaces the list contents and moves the check mark.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.CloudPhoneOperateCallBack
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.device.data.GroupData
import com.bridezo.cloud_phone.device.ui.GroupAdapter

class GroupDialog(mContext: Context) : BaseDialog(mContext) {

    companion object {
        fun newInstance(
            mContext: Context,
            groupDataArrayList: ArrayList<GroupData>,
            callback: CloudPhoneOperateCallBack
        ): GroupDialog {
            val dialog = GroupDialog(mContext)
            dialog.groupDataArrayList.clear()
            dialog.groupDataArrayList.addAll(groupDataArrayList)
            // addAll copies references, so setting isCheck here also changes the caller's
            // GroupData item.
            dialog.groupDataArrayList[0].isCheck = true
            dialog.callback = callback
            return dialog
        }
    }

    private var callback: CloudPhoneOperateCallBack? = null
    private val groupDataArrayList = ArrayList<GroupData>()
    /**
     * The adapter is bound to this same list instance, so the display is updated by clearing and
     * refilling the list, then calling notifyDataSetChanged.
     */
    private val adapter: GroupAdapter = GroupAdapter(groupDataArrayList)

    override fun initView() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_group, null)
        val recyclerView: RecyclerView = view.findViewById(R.id.rvGroup)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
        adapter.setOnItemClickListener { _, _, position ->
            dismissDialog()
            callback?.operate(position)
        }
        val ivDismiss: ImageView = view.findViewById(R.id.ivDismiss)
        ivDismiss.setOnClickListener { dismissDialog() }
        // Fires on every dismissal that reaches this listener, including one caused by an item
        // tap, so -1 can follow a real position.
        setOnDismissListener {
            callback?.operate(-1)
        }


        setContentView(view, true, Gravity.BOTTOM)
    }

    /**
     * 根据下标 切换check状态
     *
     */
    fun resetData(groupDataArrayList: ArrayList<GroupData>, current: Int) {
        // current must be a valid index. Every item whose id equals that item's id becomes checked
        // and all others are unchecked. The caller's items are changed in place before being
        // copied in.
        groupDataArrayList.forEach {
            it.isCheck = it.id == groupDataArrayList[current].id
        }
        this.groupDataArrayList.clear()
        this.groupDataArrayList.addAll(groupDataArrayList)
        adapter.notifyDataSetChanged()
    }
}
