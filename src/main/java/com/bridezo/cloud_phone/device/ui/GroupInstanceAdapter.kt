/*
 * Binds GroupData rows that show the group name and a total instance count. Taps on the manager
 * view go to itemCallback's groupMove with the row's group id.
 */
package com.bridezo.cloud_phone.device.ui

import android.view.View
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupEditListener
import com.bridezo.cloud_phone.device.data.GroupData
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupInstanceAdapter(layoutResId: Int, data: MutableList<GroupData>?) :
    BaseQuickAdapter<GroupData, BaseViewHolder>(layoutResId, data) {

    var itemCallback: GroupEditListener? = null


    override fun convert(holder: BaseViewHolder, item: GroupData) {
        holder.setText(R.id.groupName, item.groupName)
        holder.setText(R.id.total, "共${item.instanceCount }台")
        // The listener is replaced on each bind, so a recycled row reports its current item's id.
        // Taps do nothing while itemCallback is null.
        ClickUtils.applyGlobalDebouncing(
            holder.getView<View>(R.id.manager),
            View.OnClickListener {
                itemCallback?.groupMove(item.id)
            }
        )
    }

    companion object {
        const val defaultType = 0
    }

}
