/*
 * Shows a red-packet dialog that moves from an unopened state to an opened state. newInstance
 * stores the packet and callback. initView then inflates the layout, binds the views, sets the tip
 * text from redEnvelopeType and wires up the clicks. Tapping the open button disables it, starts a
 * frame animation and reports the packet id to the callback. The caller then calls openResult to
 * stop the animation and show either the amount or the close button. resetLayout reuses the same
 * dialog for another packet and returns it to the unopened state.
 */
package com.bridezo.cloud_phone.mine.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.mine.RedPacket
import com.bridezo.cloud_phone.mine.widget.FrameAnimation
import com.bridezo.cloud_phone.mine.widget.RedPacketAnimUtil

class RedPacketDialog(val mContext: Context) : BaseDialog(mContext) {
    /**
     * Set by newInstance or resetLayout. initView reads it with a safe call, so a null packet
     * falls through to the else tip. The open click dereferences it with !!, so it must be set
     * before the user taps.
     */
    private var redPacket: RedPacket? = null
    private var callback: RedPacketDialogCallback? = null
    private var animation: FrameAnimation? = null
    private var ivRP: ImageView? = null
    private var ivClose: ImageView? = null
    private var tvRPTip: TextView? = null
    private var ivOpen: ImageView? = null
    private var tvValue: TextView? = null
    private var tvConfirm: TextView? = null
    private var groupNotOpen: Group? = null
    private var groupOpened: Group? = null

    /**
     * Binds views from contentView. openResult and resetLayout call it when ivOpen is still null,
     * so they can run before initView has bound anything, provided contentView is already set.
     */
    private fun loadView() {
        ivRP = contentView.findViewById(R.id.ivRP)
        ivClose = contentView.findViewById(R.id.ivClose)
        ivOpen = contentView.findViewById(R.id.ivOpen)
        tvRPTip = contentView.findViewById(R.id.tvRPTip)
        tvValue = contentView.findViewById(R.id.tvValue)
        tvConfirm = contentView.findViewById(R.id.tvConfirm)
        groupNotOpen = contentView.findViewById(R.id.groupNotOpen)
        groupOpened = contentView.findViewById(R.id.groupOpened)

    }

    override fun initView() {
        contentView =
            LayoutInflater.from(mContext).inflate(R.layout.dialog_red_packet, null)
        loadView()
        tvRPTip!!.run {
            // A null packet or any type outside 0..2 gets the else text.
            text = when (redPacket?.redEnvelopeType) {
                0 -> {
                    "发起拼团成功\n五人成团团长更有大红包！"
                }

                1 -> {
                    "加入拼团成功\n红包领不停 百分之百中奖！"
                }

                2 -> {
                    "拼团成功\n旗舰性能高端体验"
                }

                else -> {
                    "邀请好友拼团成功\n红包领不停 百分之百中奖！"

                }
            }
        }
        ivOpen!!.run {
            setOnClickListener {
                // Disabled to block repeat taps until openResult enables it again.
                ivOpen!!.isEnabled = false
                // The animation is created on the first tap and restarted on later taps.
                // openResult releases it, and the next tap restarts that same instance.
                if (this@RedPacketDialog.animation == null) {
                    this@RedPacketDialog.animation = RedPacketAnimUtil.createAnimation(ivOpen)
                } else {
                    this@RedPacketDialog.animation!!.restartAnimation()
                }
                // Throws if no packet was set. The id is sent as the packet's Long id.
                callback?.onRedPacketOpen(redPacket!!.id)
            }
        }
        tvConfirm!!.run {
            setOnClickListener {
                dismissDialog()
            }
        }
        ivClose!!.run {
            setOnClickListener {
                dismissDialog()
            }
        }



        setContentView(contentView, false)
    }

    /**
     * When no amount is passed, rpAmount defaults to "188.00". On success, the opened image and
     * group replace the unopened ones. On failure, only the close button is shown and the unopened
     * group stays visible.
     */
    fun openResult(success: Boolean, rpAmount: String = "188.00") {
        if (ivOpen == null) {
            loadView()
        }
        ivOpen?.isEnabled = true
        // Skipped when the open button was never tapped, because animation is still null.
        animation?.release()
        ivOpen?.setBackgroundResource(R.mipmap.icon_open_red_packet1)
        if (success) {
            ivRP!!.setImageResource(R.mipmap.bg_dialog_rp_opened)
            groupOpened!!.visibility = View.VISIBLE
            groupNotOpen!!.visibility = View.GONE
            tvValue!!.text = rpAmount
        } else {
            ivClose!!.visibility = View.VISIBLE
        }
    }

    /**
     * Repeats the tip mapping from initView, so both copies must be changed together.
     */
    fun resetLayout(redPacket: RedPacket) {
        this.redPacket = redPacket
        if (ivOpen == null) {
            loadView()
        }
        tvRPTip!!.run {
            text = when (redPacket.redEnvelopeType) {
                0 -> {
                    "发起拼团成功\n五人成团团长更有大红包！"
                }

                1 -> {
                    "加入拼团成功\n红包领不停 百分之百中奖！"
                }

                2 -> {
                    "拼团成功\n旗舰性能高端体验"
                }

                else -> {
                    "邀请好友拼团成功\n红包领不停 百分之百中奖！"

                }
            }
        }
        // Restores the unopened image and groups. It leaves ivOpen's enabled state and ivClose's
        // visibility as they were.
        ivRP!!.setImageResource(R.mipmap.bg_dialog_rp_not_open)
        groupOpened!!.visibility = View.GONE
        groupNotOpen!!.visibility = View.VISIBLE
    }


    companion object {
        /**
         * Only assigns fields. Views are bound later, when initView runs.
         */
        fun newInstance(
            mContext: Context,
            redPacket: RedPacket,
            callback: RedPacketDialogCallback
        ): RedPacketDialog {
            val redPacketDialog = RedPacketDialog(mContext)
            redPacketDialog.callback = callback
            redPacketDialog.redPacket = redPacket
            return redPacketDialog
        }
    }

    interface RedPacketDialogCallback {
        fun onRedPacketOpen(rpId: Long)
    }

}
