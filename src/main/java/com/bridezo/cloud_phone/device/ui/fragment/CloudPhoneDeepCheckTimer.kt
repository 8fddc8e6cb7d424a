/*
 * Counts down one cloud phone's renewal time. Each tick stores the remaining whole seconds on the
 * phone and shows them as hh:mm:ss in the fragment's renew label. On finish it clears the
 * fragment's renew device, hides that label and refreshes the data.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.os.CountDownTimer
import android.view.View
import com.bridezo.cloud_phone.device.data.CloudPhone

class CloudPhoneDeepCheckTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val phone: CloudPhone,
    private val fragment: CloudPhoneFragment
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        fragment.renewDevice = null
        fragment.binding.tvRenew.visibility = View.GONE
        fragment.refreshData()
    }

    override fun onTick(millisUntilFinished: Long) {
        phone.groupRenewActivityTime = millisUntilFinished / 1000
        // For example, 3725000 ms gives 3725 s, which is hour 1, minute 2, second 5, shown as
        // 01:02:05.
        val remain = (millisUntilFinished / 1000).toInt()
        val second = remain % 60
        val minute = remain / 60 % 60
        val hour = remain / 3600
        fragment.binding.tvRenew.text = if (hour > 0) {
            String.format("%02d:%02d:%02d", hour, minute, second)
        } else if (minute > 0) {
            String.format("00:%02d:%02d", minute, second)
        } else {
            String.format("00:00:%02d", second)
        }
    }
}
