/*
 * Checks that device information is present before a renewal, showing a warning dialog when it is
 * missing, and formats a millisecond duration as a day:hour:minute:second string that always has
 * four fields.
 */
package com.bridezo.cloud_phone.common.utils

import android.content.Context
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.widget.CommonTipDialog

/**
 * 校验设备信息是否异常
 */
fun validatorDeviceState(context: Context, data: String?): Boolean {
    // Null and empty strings both count as abnormal, while any other content passes, even
    // whitespace.
    val isNormal = !data.isNullOrEmpty()
    if (!isNormal) {
        // The dialog only informs the user, and false is still returned, so callers must stop the
        // renewal themselves.
        CommonTipDialog.newInstance(context, "温馨提示",
                "设备信息异常，续费无法正常进行，请联系客服！", callback = object : GroupCallback {
        }).showDialog()
    }
    return isNormal
}


fun Long.formatDuration(): String {
    // Hours are not wrapped at 24, so days are split off in the first branch: 90,061,000 ms gives
    // 90061 s, second 1, minute 1, hour 25, day 1, dayHour 1, which prints 01:01:01:01.
    val second = (this / 1000).toInt() % 60
    val minute = (this / 1000).toInt() / 60 % 60
    val hour = (this / 1000).toInt() / 60 / 60
    val day = hour / 24

    // Lower branches fill the leading fields they drop with literal zeros.
    return when {
        day > 0 -> {//含有天,时:分:秒 （01:03:00:30）
            val dayHour = hour - (day * 24)
            String.format("%02d:%02d:%02d:%02d", day, dayHour, minute, second)
        }
        hour > 0 -> {//不含天,时:分:秒 （00:03:00:30）
            String.format("00:%02d:%02d:%02d", hour, minute, second)
        }
        minute > 0 -> {//不含天，时:分:秒 （00:00:03:30）
            String.format("00:00:%02d:%02d", minute, second)
        }
        else -> {
            String.format("00:00:00:%02d", second)
        }
    }
}
