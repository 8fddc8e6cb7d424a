/*
 * Shows a list of phone groups, each row holding a nested list of its phones built by
 * BatchOperationChildAdapter. Tapping the header flips isExpand and rebinds the row. Tapping the
 * select icon applies the group's new isCheck to every child phone, reports the group id through
 * callback and redraws both lists. Child taps go to a GroupCheckListener that is built with the
 * child adapter, the group and this adapter.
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
import com.bridezo.cloud_phone.device.data.GroupPhoneData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bridezo.cloud_phone.common.utils.Utils

class BatchOperationAdapter(listData: ArrayList<GroupPhoneData>) :
    BaseQuickAdapter<GroupPhoneData, BaseViewHolder>(R.layout.batch_operation_group_item, listData) {

    var callback: CheckChangeListener? = null

    override fun convert(holder: BaseViewHolder, item: GroupPhoneData) {

        holder.setText(R.id.id_group_name, item.groupName)

        // A null instanceList counts as zero phones; a group of three phones shows "共3台".
        val cloudPhoneCount = item.instanceList?.size ?: 0
        holder.setText(R.id.id_phone_amount, "共${cloudPhoneCount}台")

        holder.setGone(R.id.check_area, !item.isExpand)
        holder.setGone(R.id.child_content_rv, !item.isExpand)

        // An empty group disables the header and the select icon, so neither the expand click nor
        // the select-all click fires for it.
        holder.setEnabled(R.id.group_item, cloudPhoneCount != 0)
        holder.setEnabled(
            R.id.select_group_iv, cloudPhoneCount != 0
        )
        if (item.isCheck) holder.setImageResource(R.id.select_group_iv, R.mipmap.ic_unselected)
        else
            holder.setImageResource(R.id.select_group_iv, R.mipmap.ic_selected)

        // A new layout manager and child adapter are made on each bind, so the child list always
        // reflects the group's current instanceList.
        val childRv = holder.getView<RecyclerView>(R.id.child_content_rv)
        childRv.layoutManager = LinearLayoutManager(context)
        val childAdapter = BatchOperationChildAdapter(item.instanceList ?: ArrayList())
        childRv.adapter = childAdapter

        childAdapter.callback = GroupCheckListener(
            childAdapter, item, this
        )

        val groupNameTv = holder.getView<TextView>(R.id.id_group_name)
        // The arrow reads childRv's visibility after the setGone calls above, so those calls must
        // stay first.
        val drawableEnd =
            if (childRv.isVisible) Utils.getDrawable(context, R.mipmap.arrow_up)
            else Utils.getDrawable(context, R.mipmap.arrow_down)
        groupNameTv.setCompoundDrawables(null, null, drawableEnd, null)

        // Rebinding the row reapplies the child list's visibility and the arrow from isExpand.
        holder.getView<ConstraintLayout>(R.id.group_item).setOnClickListener {
            item.isExpand = !item.isExpand
            notifyItemChanged(holder.layoutPosition)
        }


        holder.getView<ImageView>(R.id.select_group_iv).setOnClickListener {
            item.isCheck = !item.isCheck
            childAdapter.data.forEach { phone -> phone.isCheck = item.isCheck }
            callback?.groupCheckChange(item.id)
            notifyDataSetChanged()
            childAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        const val defaultFlag = 0
    }
}
