/*
 * Drives the fragment's countdown label. Each tick formats the remaining time with unit-suffixed
 * fields. On expiry it cancels the timer the fragment holds, clears that reference and calls
 * newGroupBuy on the fragment's view model.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.os.CountDownTimer
import com.bridezo.cloud_phone.mvvm.viewmodel.NewGbDataLoader

class CloudPhoneGbTimer(
    mMilliseconds: Long,
    countDownInterval: Long,
    private val fragment: CloudPhoneFragment
) : CountDownTimer(mMilliseconds, countDownInterval) {

    override fun onFinish() {
        fragment.cdGBTimer?.cancel()
        fragment.cdGBTimer = null
        val viewModel = fragment.viewModel
        viewModel.newGroupBuy()
    }

    override fun onTick(millisUntilFinished: Long) {
        val remain = (millisUntilFinished / 1000).toInt()
        val second = remain % 60
        val minute = remain / 60 % 60
        val hour = remain / 3600
        val day = hour / 24
        fragment.binding.tvTime.text = if (day > 0) {
            // The hour field shows only the hours left after whole days. For example, 90061 s
            // gives hour 25, which becomes day 1 and hour 1, with minute 1 and second 1.
            String.format("%02d\u5929%02d\u65f6%02d\u5206%02d\u79d2", day, hour - day * 24, minute, second)
        } else if (hour > 0) {
            String.format("%02d\u65f6%02d\u5206%02d\u79d2", hour, minute, second)
        } else if (minute > 0) {
            String.format("00\u65f6%02d\u5206%02d\u79d2", minute, second)
        } else {
            String.format("00\u65f600\u5206%02d\u79d2", second)
        }
    }
}
