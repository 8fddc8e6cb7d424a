/*
 * Counts down on a verification-code button. Each tick disables the button and shows the remaining
 * seconds, and onFinish restores its text and makes it clickable again.
 */
package com.bridezo.cloud_phone.common.widget

import android.os.CountDownTimer
import com.bridezo.cloud_phone.R
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * 一个继承自CountDownTimer的倒计时类
 */
class CheckOrUpdatePhoneTimeCount constructor(
    millisInFuture: Long,
    countDownInterval: Long,
    private val mTimerButton: QMUIRoundButton?
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        mTimerButton?.apply {
            text = context.getString(R.string.check_or_update_phone_get_verification_code)
            isClickable = true
            isEnabled = true
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        mTimerButton?.apply {
            isClickable = false
            isEnabled = false
            // Adds 300 ms before the integer division, so a tick at 59700 ms shows 60 rather than
            // 59.
            text = "重新发送(" + (millisUntilFinished + 300) / 1000 + "s)"
        }
    }

    companion object {
        /**
         * The defaults are 60000 ms in total, ticking every 1000 ms.
         */
        var MILL_IS_IN_FUTURE = (1 * 60 * 1000).toLong()
        var COUNT_DOWN_INTERVAL: Long = 1000
    }
}
