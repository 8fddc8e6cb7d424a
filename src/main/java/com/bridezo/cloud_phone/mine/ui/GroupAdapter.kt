/*
 * Binds NewGroup group-buy entries into rows with a live countdown, a status line, an action
 * button and the owner's and first member's avatars. Countdowns run as CursorTask timers kept in
 * countDownTimers, keyed by the hash code of the row's hours TextView. A recycled row therefore
 * cancels the timer its views were showing before starting a new one. The owner must assign
 * countDownTimers before binding for timers to be tracked, and the adapter's context must be an
 * Activity for the share action.
 */
package com.bridezo.cloud_phone.mine.ui

import android.os.CountDownTimer
import android.text.Html
import android.util.SparseArray
import android.widget.TextView
import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.bridezo.cloud_phone.common.utils.shareNewGroupBuy
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.NewGroup
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import listeners.CursorTask
import java.util.concurrent.TimeUnit

/**
 * 拼团列表适配器
 */
class GroupAdapter(layoutResId: Int, data: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

    /**
     * 倒计时定时器集合
     */
    var countDownTimers: SparseArray<CountDownTimer>? = null

    public override fun convert(holder: BaseViewHolder, item: Any) {

        val groupItem = item as NewGroup
        // 时间组件
        val hoursView = holder.getView<TextView>(R.id.tv_hours)
        val minutesView = holder.getView<TextView>(R.id.tv_minutes)
        val secondsView = holder.getView<TextView>(R.id.tv_seconds)
        val millisView = holder.getView<TextView>(R.id.tv_milliseconds)
        // An ended group drops its tracked timer and shows zeros in all four fields.
        if (groupItem.isEnd == 1) {
            countDownTimers?.get(hoursView.hashCode())?.cancel()
            countDownTimers?.remove(hoursView.hashCode())
            hoursView.text = "00"
            minutesView.text = "00"
            secondsView.text = "00"
            millisView.text = "00"
        } else {
            // Cancelling before starting stops an older timer from writing into the same reused
            // views alongside the new one.
            countDownTimers?.get(hoursView.hashCode())?.cancel()
            countDownTimers?.get(hoursView.hashCode())?.let {
                countDownTimers?.remove(hoursView.hashCode())
            }
            if (groupItem.countdown > 0) {
                // The total run time is the countdown in seconds plus 500 ms, with one-second
                // ticks, so a countdown of 90 gives 90,500 ms. A countdown of zero or less starts
                // no timer and leaves the views as they were.
                val timer = CursorTask(
                    TimeUnit.SECONDS.toMillis(groupItem.countdown) + 500,
                    TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS),
                    groupItem,
                    hoursView,
                    minutesView,
                    secondsView,
                    millisView,
                ).start()
                countDownTimers?.put(
                    hoursView.hashCode(),
                    timer
                )
            }
        }

        // 状态
        holder.setText(
            R.id.tv_status,
            if (groupItem.memberNum == 2) "恭喜拼团成功" else Html.fromHtml(context.getString(R.string.str_count_down)),
        )

        // The countdown block stays hidden unless the group is neither full nor ended.
        holder.setGone(R.id.ll_countdown, true)

        // The two-member check comes first, so a full group shows the membership button even when
        // it has ended.
        val buttons = if (groupItem.memberNum == 2) {
            R.drawable.teamgroup_button_membership2;
        } else if (groupItem.isEnd == 1) {
            R.drawable.teamgroup_button_waitpayment
        } else {
            holder.setGone(R.id.ll_countdown, false)
            R.drawable.teamgroup_button_checkgroup;
        }
        holder.setImageResource(R.id.iv_button, buttons)


        // An invite is sent only while the group has not ended and has fewer than 2 members.
        ClickUtils.applyGlobalDebouncing(holder.getView<View>(R.id.iv_button)) {
            if (groupItem.isEnd == 0 && groupItem.memberNum < 2) {
                // The stored SP_USER_ID is widened to Long and passed with the group's id.
                shareNewGroupBuy(context as Activity, SPUtils.getInstance().getInt("SP_USER_ID").toLong(), groupItem.id)
            }
        }

        val ownButton = holder.getView<QMUIRadiusImageView>(R.id.own)
        val newMemberButton = holder.getView<QMUIRadiusImageView>(R.id.new_member)
        // 加载图片
        Glide.with(context).load(groupItem.avatar).error(R.drawable.ic_common_default_avatar)
            .into(ownButton)
        holder.setText(R.id.own_nickName, groupItem.nickName)
        // With no members yet, the second slot shows the waiting-invited image and stays enabled.
        // Otherwise it shows only the first member of the list and is disabled.
        if (groupItem.appGroupBookingMemberRespList == null || groupItem.appGroupBookingMemberRespList.isNullOrEmpty()) {
            newMemberButton.setImageResource(R.drawable.ic_common_waiting_invited)
            newMemberButton.isEnabled = true
            holder.setText(R.id.new_member_nickName, "待邀请")
        } else {
            Glide.with(context).load(groupItem.appGroupBookingMemberRespList!![0].avatar)
                .error(R.drawable.ic_common_default_avatar).into(newMemberButton)
            holder.setText(
                R.id.new_member_nickName,
                groupItem.appGroupBookingMemberRespList!![0].nickName
            )
            newMemberButton.isEnabled = false
        }


    }

    companion object {
        const val defaultValue = 0
    }
}
