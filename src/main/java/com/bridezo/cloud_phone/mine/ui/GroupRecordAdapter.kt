/*
 * Binds GroupInfo records into item_group_record rows: the owner's avatar, two member slots with
 * their award text, and a progress bar showing how many slots are filled. The member list decides
 * one of three layouts. The same list is handed to GroupRecordClickListener for each slot,
 * together with that slot's index (0 or 1), this adapter and the row holder.
 */
package com.bridezo.cloud_phone.mine.ui

import android.text.Html
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.GroupInfo
import com.bridezo.cloud_phone.mine.GroupMember
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import app.ui.listeners.GroupRecordClickListener

class GroupRecordAdapter(data: MutableList<GroupInfo>) :
    BaseQuickAdapter<GroupInfo, BaseViewHolder>(R.layout.item_group_record, data) {
    public override fun convert(holder: BaseViewHolder, item: GroupInfo) {
        val members: ArrayList<GroupMember>?
        val masterAvatar = holder.getView<QMUIRadiusImageView>(R.id.master_avatar)
        val memberAvatar = holder.getView<QMUIRadiusImageView>(R.id.member_avatar)
        val memberAvatar2 = holder.getView<QMUIRadiusImageView>(R.id.member_avatar2)
        val time = holder.getView<TextView>(R.id.time_text)
        val time2 = holder.getView<TextView>(R.id.time_text2)
        val seekBar = holder.getView<ProgressBar>(R.id.seek_bar)
        val groupInfoMembers = item.members
        // With no members (null or empty), both slots show the placeholder image and the
        // not-received text and progress is 25. members then reaches the listeners as null or
        // empty.
        if (groupInfoMembers == null || groupInfoMembers.isEmpty()) {
            time.visibility = View.VISIBLE
            time2.visibility = View.VISIBLE
            time.text = Html.fromHtml(context.getString(R.string.str_no_member))
            time2.text = Html.fromHtml(context.getString(R.string.str_not_received))
            seekBar.progress = 25
            Glide.with(context).load(R.drawable.icon_record_member).into(memberAvatar)
            Glide.with(context).load(R.drawable.icon_record_member).into(memberAvatar2)
            members = groupInfoMembers
        } else if (groupInfoMembers.size == 1) {
            time.visibility = View.VISIBLE
            // str_count_down_received is a format template; it is filled with awardDay and then
            // rendered as HTML.
            time.text = Html.fromHtml(
                String.format(
                    context.getString(R.string.str_count_down_received),
                    groupInfoMembers[0].awardDay
                )
            )
            time2.visibility = View.VISIBLE
            time2.text = Html.fromHtml(context.getString(R.string.str_not_received))
            seekBar.progress = 50
            Glide.with(context).load(R.drawable.icon_record_member).into(memberAvatar2)
            // A member avatar that fails to load falls back to the placeholder image.
            Glide.with(context).load(groupInfoMembers[0].memberAvatar).error(R.drawable.icon_record_member)
                .into(memberAvatar)
            members = groupInfoMembers
        } else {
            // With two or more members, only the first two are shown, each with its award days,
            // and progress is 100; further members are not displayed.
            time.visibility = View.VISIBLE
            time2.visibility = View.VISIBLE
            time.text = Html.fromHtml(
                String.format(
                    context.getString(R.string.str_count_down_received),
                    groupInfoMembers[0].awardDay
                )
            )
            time2.text =
                Html.fromHtml(
                    String.format(
                        context.getString(R.string.str_count_down_received),
                        groupInfoMembers[1].awardDay
                    )
                )
            seekBar.progress = 100
            Glide.with(context).load(groupInfoMembers[0].memberAvatar).error(R.drawable.icon_record_member)
                .into(memberAvatar)
            Glide.with(context).load(groupInfoMembers[1].memberAvatar).error(R.drawable.icon_record_member)
                .into(memberAvatar2)
            members = groupInfoMembers
        }
        // The owner avatar loads from the record itself, whatever the member count.
        Glide.with(context).load(item.avatar).error(R.drawable.icon_record_member).into(masterAvatar)
        // 点击提示事件
        ClickUtils.applyGlobalDebouncing(memberAvatar, GroupRecordClickListener(members, this, holder, 0))
        // Each slot gets its own listener instance, 0 for the first slot above and 1 for the
        // second, and both share the same member list.
        ClickUtils.applyGlobalDebouncing(memberAvatar2, GroupRecordClickListener(members, this, holder, 1))
    }

    companion object {
        const val defaultValue = 0
    }
}
