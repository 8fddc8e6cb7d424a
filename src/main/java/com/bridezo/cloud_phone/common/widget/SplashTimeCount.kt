/*
 * Drives a skip-button countdown. Each tick greys the text and shows the remaining seconds;
 * finishing resets the label and runs the GroupCallback, even when the button is null.
 */
package com.bridezo.cloud_phone.common.widget

import android.graphics.Color
import android.os.CountDownTimer
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * 计时对象
 */
class SplashTimeCount(
    millisInFuture: Long,
    countDownInterval: Long,
    private val mTimerButton: QMUIRoundButton?,
    private val callback: GroupCallback
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        mTimerButton?.text = "跳过"
        callback.callback()
    }

    override fun onTick(millisUntilFinished: Long) {
        mTimerButton ?: return
        mTimerButton.setTextColor(Color.parseColor("#C6C9D1"))
        // With the default 3000 ms, a tick arriving at 2990 ms gives (2990+300)/1000 = 3.
        mTimerButton.text = "跳过(${(millisUntilFinished + 300) / 1000}s)";
    }

    companion object {
        var MILL_IS_IN_FUTURE: Long = 3000L
        var COUNT_DOWN_INTERVAL: Long = 1000
    }
}
