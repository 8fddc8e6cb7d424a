/*
 * Disables a button and shows the remaining seconds while counting down, then re-enables it with a
 * plain label; a null button makes both callbacks no-ops.
 */
package com.bridezo.cloud_phone.common.widget

import android.os.CountDownTimer
import android.widget.TextView

/**
 * 重置倒计时对象
 */
class ResetTimeCount(
    millisInFuture: Long,
    countDownInterval: Long,
    private val mTimerButton: TextView?
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        mTimerButton ?: return
        mTimerButton.text = "恢复出厂"
        mTimerButton.isEnabled = true
    }

    override fun onTick(millisUntilFinished: Long) {
        mTimerButton ?: return
        mTimerButton.isEnabled = false
        // Adding 300 ms absorbs late ticks: with 5050 ms the first tick gives 5350/1000 = 5, and a
        // tick at 3980 still shows 4.
        mTimerButton.text = "恢复出厂(${(millisUntilFinished + 300) / 1000}s)";
    }

    companion object {
        var MILL_IS_IN_FUTURE: Long = 1000 * 5L + 50
        var COUNT_DOWN_INTERVAL: Long = 1000
    }

}
