/*
 * A countdown for the verification-code label, 60 seconds by default. While it runs, the label is
 * unclickable, light grey and shows the seconds left. On finish it shows send_again in dark grey
 * and becomes clickable again.
 */
package com.bridezo.cloud_phone.common.widget

import android.graphics.Color
import android.os.CountDownTimer
import android.widget.TextView
import com.bridezo.cloud_phone.R

/**
 * Instructions:获取验证码倒计时工具类
 */
class LoginTimeCount(
    millisInFuture: Long,
    countDownInterval: Long,
    private val mTimerButton: TextView?
) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        if (null != mTimerButton) {
            mTimerButton.text = mTimerButton.context.getString(R.string.send_again)
            mTimerButton.setTextColor(Color.parseColor("#4A4A4A"))
            mTimerButton.isClickable = true
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        if (null != mTimerButton) {
            mTimerButton.isClickable = false
            mTimerButton.setTextColor(Color.parseColor("#C6C9D1"))
            // The extra 300 ms rounds early ticks up; for example, 59750 ms left shows (60s).
            mTimerButton.text = "重新发送" + "(" + (millisUntilFinished + 300) / 1000 + "s)"
        }
    }

    companion object {

        var MILL_IS_IN_FUTURE = 1000L * 60

        var COUNT_DOWN_INTERVAL = 1000L
    }
}
