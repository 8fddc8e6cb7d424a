/*
 * Binds NewGroupMember avatars and IDs into item_gb_member rows, treating an avatar value of "add"
 * as an empty invite slot.
 */
package com.bridezo.cloud_phone.mine.ui

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.NewGroupMember
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

class GroupMemberAdapter(data: MutableList<NewGroupMember>) :
    BaseQuickAdapter<NewGroupMember, BaseViewHolder>(R.layout.item_gb_member, data) {

    public override fun convert(holder: BaseViewHolder, item: NewGroupMember) {
        val avatar: Int

        val avatarView = holder.getView<QMUIRadiusImageView>(R.id.group_member_avatar)
        // The "add" slot clears the ID text and passes the waiting-invited image as the error
        // drawable for its load. Real members show their ID, load their avatar with the
        // default-avatar fallback and return early.
        if (item.avatar == "add") {
            holder.setText(R.id.member_id, "")
            avatar = R.drawable.ic_common_waiting_invited
        } else {
            holder.setText(R.id.member_id, "ID:" + item.memberId)
            Glide.with(context).load(item.avatar).error(R.drawable.ic_common_default_avatar).into(avatarView)
            return
        }
        Glide.with(context).load(item.avatar).error(avatar).into(avatarView)
    }
}
