/*
 * Drives a countdown label: each tick stores the whole seconds left on the adapter and writes a
 * prefixed time text to the view, and on finish it sets the count to zero and shows an expired
 * message.
 */
package com.bridezo.cloud_phone.device.ui

import android.os.CountDownTimer
import android.widget.TextView

//倒计时
class PackageCountDownTimer(
    millisInFuture: Long, countDownInterval: Long,
    private val adapter: DevicePackageAdapter,
    private val timeView: TextView
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        adapter.countdownSeconds = seconds
        var sec = seconds.toInt()
        val second = sec % 60
        val minute = sec / 60 % 60
        sec /= 60
        val hours = sec / 60
        var toTime: String
        val days = hours / 24
        // Seconds appear beside days only when hour and minute are both zero; e.g. 90061 s gives 1
        // day, hour 1, minute 1, so " 1天 01:01", with days space-padded to two places.
        if (days > 0) {
            val hourOfDay = hours - days * 24
            if (hourOfDay == 0&&minute==0) {
                toTime = "%2d天 %02d:%02d:%02d".format(days, hourOfDay, minute, second)
            } else
                toTime = "%2d天 %02d:%02d".format(days, hourOfDay, minute)
        } else if (hours > 0) {
            toTime = "%02d:%02d:%02d".format(hours, minute, second)
        } else if (minute > 0) {
            toTime = "%02d分%02d秒".format(minute, second)
        } else {
            toTime = "%02d秒".format(second)
        }
        toTime = "限时 $toTime"
        timeView.text = toTime
    }

    override fun onFinish() {
        adapter.countdownSeconds = 0
        timeView.text = "优惠已到期"
    }
}
