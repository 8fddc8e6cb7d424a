/*
 * Binds each device group as a row with its name, a device count and an expandable nested list of
 * that group's phones. Expansion state lives on each GroupPhoneData item's isExpand flag, so
 * flipping it and rebinding the row redraws the list, the expand icon and the arrow from that
 * flag. Edit, delete and per-phone check events all go to the one listener the host assigns, and
 * nothing is reported while it is null.
 */
package com.bridezo.cloud_phone.device.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.CheckChangeListener
import com.bridezo.cloud_phone.common.base.GroupEditListener
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.device.data.GroupPhoneData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupManageAdapter(layoutResId: Int, data: MutableList<GroupPhoneData>?) :
    BaseQuickAdapter<GroupPhoneData, BaseViewHolder>(layoutResId, data) {

    /**
     * Receives group edit, delete and child check events; assign it before rows can be tapped.
     */
    var listener: GroupEditListener? = null

    override fun convert(holder: BaseViewHolder, item: GroupPhoneData) {
        holder.setText(R.id.tvGroupName, item.groupName)
        // A null instanceList counts as zero, so an empty group shows "共0台" and its bottom bar is
        // disabled, which keeps it from being expanded.
        var count = 0
        item.instanceList?.apply {
            count = size
        }

        holder.setText(R.id.tvCount, "共$count" + "台")
        holder.setGone(R.id.ivExpand, !item.isExpand)
        holder.setGone(R.id.rvPhone, !item.isExpand)

        holder.setEnabled(R.id.clBottom, count != 0)

        // the default group can be neither edited nor deleted
        holder.setGone(R.id.ivEdit, item.id == defaultFlag)
        holder.setGone(R.id.ivDelete, item.id == defaultFlag)

        // A fresh layout manager and child adapter are attached on every bind, so a recycled view
        // never keeps the previous group's phones.
        val recyclerView = holder.getView<RecyclerView>(R.id.rvPhone)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = BatchOperationChildAdapter(item.instanceList ?: arrayListOf()).apply {
            callback = object : CheckChangeListener {
                // Group-level check changes from the nested list are ignored here; only child
                // changes are forwarded.
                override fun groupCheckChange(groupPosition: Int) {}

                override fun childCheckChange(groupPosition: Int, id: Long) {
                    listener?.childCheckChange(groupPosition, id)
                }
            }
        }
        // The nested list's visibility was just set from isExpand, so expanded rows get arrow_down
        // and collapsed ones arrow_right.
        holder.getView<TextView>(R.id.tvGroupName).setCompoundDrawables(
            null, null,
            if (recyclerView.isVisible) Utils.getDrawable(context, R.mipmap.arrow_down)
            else Utils.getDrawable(context, R.mipmap.arrow_right), null
        )

        holder.getView<ConstraintLayout>(R.id.clBottom).setOnClickListener {
            item.isExpand = !item.isExpand
            holder.getView<TextView>(R.id.tvGroupName).setCompoundDrawables(
                null, null,
                if (recyclerView.isVisible) Utils.getDrawable(context, R.mipmap.arrow_down)
                else Utils.getDrawable(context, R.mipmap.arrow_right), null
            )
            // The icon set just above still reads the old visibility; this rebind is what redraws
            // the whole row from the new isExpand.
            this@GroupManageAdapter.notifyItemChanged(holder.layoutPosition)
        }
        holder.getView<ImageView>(R.id.ivEdit).setOnClickListener {
            listener?.groupNameEdit(item.id)

        }
        holder.getView<ImageView>(R.id.ivDelete).setOnClickListener {
            listener?.groupDelete(item.id)
        }

    }

    companion object {
        const val defaultFlag = 0

    }

}
