/*
 * Shows a renewal list that mixes single-phone rows with group rows, and each group row nests a
 * BatchOperationChildAdapter over its instanceList. A single-phone row only reports its adapter
 * position through callback.groupCheckChange and never changes its own isCheck. A group row
 * expands and collapses the same way as in BatchOperationAdapter, and its select icon copies the
 * group's new isCheck to every child. Child taps go to a BatchRenewChildCheckListener that is
 * given the child adapter, the group and this adapter.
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
import com.bridezo.cloud_phone.common.utils.DeviceSpecs
import com.bridezo.cloud_phone.device.data.RenewDeviceData
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bridezo.cloud_phone.common.utils.Utils

/**
 *
 * @Description:批量续费
 */
class BatchRenewAdapter(list: MutableList<RenewDeviceData>) :
    BaseMultiItemQuickAdapter<RenewDeviceData, BaseViewHolder>(
        list
    ) {
    /**
     * The same groupCheckChange call receives a layout position from single-phone rows and a group
     * id from group rows.
     */
    var callback: CheckChangeListener? = null

    init {
        // Type 0 is a single-phone row and type 1 is a group row, matching RenewDeviceData's itemType.
        addItemType(0, R.layout.item_batch_renew_list)
        addItemType(1, R.layout.item_batch_renew_group)
    }


    override fun convert(holder: BaseViewHolder, item: RenewDeviceData) {
        // view type 0 is a single device row, any other type is a group header
        if (holder.itemViewType == 0) {
            // A type 0 row requires a non-null cloudPhone. Without an icon URL, vipCode and
            // deviceVersionCode must also be non-null to pick the DeviceSpecs icon.
            if (item.cloudPhone!!.iconUrl.isNullOrEmpty()) holder.setImageResource(
                R.id.device_icon,
                DeviceSpecs.getDeviceIconRes(item.cloudPhone?.vipCode!!, item.cloudPhone?.deviceVersionCode!!)
            )
            else
                Glide.with(context)
                    .load(item.cloudPhone!!.iconUrl)
                    .placeholder(R.mipmap.icon_v4_default)
                    .error(R.mipmap.icon_v4_default)
                    .into(holder.getView<ImageView>(R.id.device_icon))
            holder.setText(R.id.id_phone, item.cloudPhone!!.instanceName)
            // Unlike BatchOperationChildAdapter, this row always uses the remaining-time label.
            holder.setText(R.id.id_date, "剩余时间:" + item.cloudPhone!!.expireTime)

            if (item.cloudPhone!!.isCheck) {
                holder.setImageResource(R.id.select_group_iv, R.mipmap.ic_unselected)
            } else
                holder.setImageResource(R.id.select_group_iv, R.mipmap.ic_selected)

            holder.itemView.setOnClickListener {
                // The position is read at click time, so it stays correct after rows above it are
                // inserted or removed.
                callback?.groupCheckChange(holder.layoutPosition)
            }
        } else {
            holder.setText(R.id.id_group_name, item.groupName)
            // A group row requires a non-null instanceList, which the child adapter below also
            // receives; a group of two phones shows "共2台".
            val cloudPhoneCount = item.instanceList!!.size
            holder.setText(R.id.id_phone_amount, "共${cloudPhoneCount}台")

            holder.setGone(R.id.check_area, !item.isExpand)
            holder.setGone(R.id.child_content_rv, !item.isExpand)

            if (item.isCheck) holder.setImageResource(R.id.select_group_iv, R.mipmap.ic_unselected)
            else
                holder.setImageResource(R.id.select_group_iv, R.mipmap.ic_selected)

            // A new layout manager and child adapter are made on each bind. Expanding rebinds the
            // row, so it rebuilds the child list from instanceList.
            val childRv = holder.getView<RecyclerView>(R.id.child_content_rv)
            childRv.layoutManager = LinearLayoutManager(context)
            val childAdapter = BatchOperationChildAdapter(item.instanceList!!)
            childRv.adapter = childAdapter
            childAdapter.callback = BatchRenewChildCheckListener(
                childAdapter, item, this
            )

            val groupNameTv = holder.getView<TextView>(R.id.id_group_name)
            // The arrow follows childRv's visibility as just set from isExpand, so setGone must
            // run before this.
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
                // Every child takes the group's new state, so the group and its phones stay in
                // step before both lists redraw; item.id must be non-null here.
                item.isCheck = !item.isCheck
                childAdapter.data.forEach { phone -> phone.isCheck = item.isCheck }
                callback?.groupCheckChange(item.id!!)
                notifyDataSetChanged()
                childAdapter.notifyDataSetChanged()
            }
        }

    }

    companion object {
        const val defaultFlag = 0
    }

}
