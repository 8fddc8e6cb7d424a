/*
 * A countdown that keeps a button disabled while it runs, showing the seconds left, then
 * re-enables it on finish.
 */
package com.bridezo.cloud_phone.common.widget

import android.os.CountDownTimer
import android.widget.TextView

/**
 * 注销按钮倒计时
 */
class LogOffTimeCount(
    millisInFuture: Long,
    countDownInterval: Long,
    private val mTimerButton: TextView?
) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        if (null != mTimerButton) {
            mTimerButton.text = "立即注销"
            mTimerButton.isEnabled = true
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        if (null != mTimerButton) {
            mTimerButton.isEnabled = false
            // Adding 300 ms before the integer division rounds slightly early ticks up: 4990 ms
            // left gives (4990+300)/1000 = 5, shown as (5s).
            mTimerButton.text = "立即注销" + "(" + (millisUntilFinished + 300) / 1000 + "s)"
        }
    }

    companion object {

        var MILL_IS_IN_FUTURE = 1000L * 5 + 50

        var COUNT_DOWN_INTERVAL = 1000L
    }
}
