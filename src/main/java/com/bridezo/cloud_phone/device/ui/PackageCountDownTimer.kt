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
        val s = sec % 60
        val i = sec / 60 % 60
        sec /= 60
        val h = sec / 60
        var toTime: String
        val d = h / 24
        // From one day up, seconds are dropped unless hours and minutes are both zero. For
        // example, 90061 s gives " 1天 01:01".
        if (d > 0) {
            val hours = h - d * 24
            if (hours == 0&&i==0) {
                toTime = "%2d天 %02d:%02d:%02d".format(d, hours, i, s)
            } else
                toTime = "%2d天 %02d:%02d".format(d, hours, i)
        } else if (h > 0) {
            toTime = "%02d:%02d:%02d".format(h, i, s)
        } else if (i > 0) {
            toTime = "%02d分%02d秒".format(i, s)
        } else {
            toTime = "%02d秒".format(s)
        }
        toTime = "限时 $toTime"
        timeView.text = toTime
    }

    override fun onFinish() {
        // Zero tells the adapter the offer has ended.
        adapter.countdownSeconds = 0
        timeView.text = "优惠已到期"
    }
}
