/*
 * Shows a countdown dialog for a free trial session on one device. newInstance stores the device
 * number, the remaining milliseconds and the callback, and initView builds the view and starts a
 * one-second timer that rewrites the remaining-time label on each tick. The callback receives 1
 * from the exit button, 2 from the contact button and 3 when the timer finishes. newInstance must
 * set countDownTime before initView runs, because the timer is built from it with !!, and destroy
 * cancels the timer.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.widget.TextView

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.CloudPhoneOperateCallBack
import com.bridezo.cloud_phone.common.utils.ToastUtils
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.blankj.utilcode.util.ClipboardUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout

class FreePlayControlDialog(mContext: Context) : BaseDialog(mContext) {
    private var deviceNum: String? = null
    /**
     * Overwritten on every tick, so after start it holds the latest remaining milliseconds rather
     * than the starting value.
     */
    private var countDownTime: Long? = null
    private var countDownTimer: CountDownTimer? = null
    private var callback: CloudPhoneOperateCallBack? = null

    companion object {
        fun newInstance(
            mContext: Context,
            deviceNum: String,
            countDownTime: Long,
            callback: CloudPhoneOperateCallBack
        ): FreePlayControlDialog {
            val dialog = FreePlayControlDialog(mContext)
            dialog.callback = callback
            dialog.deviceNum = deviceNum
            dialog.countDownTime = countDownTime
            return dialog
        }
    }

    override fun initView() {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.dialog_free_play_control, null)
        val deviceNumView: TextView = view.findViewById(R.id.tvDeviceNum)
        val expireTimeView: TextView = view.findViewById(R.id.tvExpireTime)
        deviceNumView.text = "设备号：$deviceNum"
        countDownTimer = object : CountDownTimer(countDownTime!!, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countDownTime = millisUntilFinished
                expireTimeView.text = "剩余体验时间：${generateTime(countDownTime!!)}"
            }

            override fun onFinish() {
                // Code 3 means the trial time has run out; the dialog does not dismiss itself here
                // and leaves that to the callback.
                callback?.operate(3)
            }
        }
        countDownTimer?.start()
        deviceNumView.setOnClickListener {
            // Tapping the device number copies the raw number, without the label prefix, to the
            // clipboard.
            ClipboardUtils.copyText(deviceNum)
            ToastUtils.showToast("已复制设备号")
        }
        val btnExit = view.findViewById<QMUIRoundFrameLayout>(R.id.btnExit)
        btnExit.setOnClickListener {
            callback?.operate(1)
        }
        val btnContactCS =
            view.findViewById<QMUIRoundFrameLayout>(R.id.btnContactCS)
        btnContactCS.setOnClickListener {
            callback?.operate(2)
        }
        setContentView(
            view,
            true,
            0.5f
        )
    }

    /**
     * Formats milliseconds by the largest unit present and truncates the smaller ones. For
     * example, 90061000 ms is 90061 s, which gives 1 day, 1 hour and 1 minute, shown as "
     * 1天01小时01分钟" because %2d pads the day with a space. Likewise, 125000 ms gives "02分钟05秒".
     * Seconds are shown only below one hour.
     */
    fun generateTime(time: Long): String {
        val totalSeconds = (time / 1000).toInt()
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        // hours is not reduced modulo 24, so the day branch subtracts day * 24 to get the leftover
        // hours.
        val hours = totalSeconds / 3600
        val day = hours / 24
        return if (day > 0) {
            //大于1天
            String.format(
                "%2d天%02d小时%02d分钟",
                day, hours - day * 24, minutes
            )
        } else if (hours > 0) {
            //大于1小时
            String.format("%02d小时%02d分钟", hours, minutes)
        } else if (minutes > 0) {
            //大于1分钟
            String.format("%02d分钟%02d秒", minutes, seconds)
        } else {
            String.format("%02d秒", seconds)
        }
    }

    /**
     * The owner must call this when finished; otherwise the timer keeps running and can still send
     * code 3 later.
     */
    fun destroy() {
        countDownTimer?.cancel()
    }
}
