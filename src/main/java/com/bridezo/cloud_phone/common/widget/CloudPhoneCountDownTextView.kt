/*
 * Counts down to an expiry time on a TextView using a CountDownTimer and writes the time that is
 * left once per second. The text is prefixed with an authorization or remaining-time label, and
 * the expired text is shown when the timer ends. startCountDown cancels any running timer first,
 * so only one timer writes to the view at a time. Callers get each tick and the finish through
 * optional lambdas.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.concurrent.TimeUnit

class CloudPhoneCountDownTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var countDownTimer: CountDownTimer? = null

    fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun startCountDown(
        expireSeconds: Long,
        isAuthorized: Boolean,
        isSingleCard: Boolean = true,
        onCountDownTick: ((millisUntilFinished: Long) -> Unit)? = null,
        onCountDownFinish: (() -> Unit)? = null
    ) {
        // Stops the earlier timer so that two timers don't overwrite each other's text.
        cancelCountDown()
        // A zero or negative time shows the expired text at once and starts no timer.
        if (expireSeconds <= 0) {
            showExpiredText(isAuthorized)
            return
        }
        // The extra 500 ms keeps the floored seconds from dropping by one too early: 90 s runs for
        // 90500 ms, so the first tick reads 90 s ("01分钟30秒").
        countDownTimer = object : CountDownTimer(
            TimeUnit.SECONDS.toMillis(expireSeconds) + TimeUnit.MILLISECONDS.convert(500, TimeUnit.MILLISECONDS),
            TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)
        ) {
            override fun onFinish() {
                showExpiredText(isAuthorized)
                // Cleared so that a later cancelCountDown does nothing.
                countDownTimer = null
                onCountDownFinish?.invoke()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Example: 90061 s gives 1 s, 1 min and 25 h, which is 1 day and 1 remaining hour,
                // shown as " 1天01小时01分钟".
                val totalSeconds = (millisUntilFinished / 1000).toInt()
                val seconds: Int = totalSeconds % 60
                val minutes: Int = totalSeconds / 60 % 60
                val hours: Int = totalSeconds / (60 * 60)
                val day: Int = hours / 24

                val stringBuilder = buildString {
                    if (day > 0) {
                        val remainingHours = hours - day * 24
                        // Seconds appear in the day format only when the hours and minutes left
                        // over after full days are both zero.
                        if (remainingHours == 0 && minutes == 0) {
                            append("%2d天%02d小时%02d分钟%02d秒".format(day, remainingHours, minutes, seconds))
                        } else {
                            append("%2d天%02d小时%02d分钟".format(day, remainingHours, minutes))
                        }
                    } else {
                        if (hours > 0) {
                            append("%02d小时%02d分钟%02d秒".format(hours, minutes, seconds))
                        } else if (minutes > 0) {
                            append("%02d分钟%02d秒".format(minutes, seconds))
                        } else {
                            append("%02d秒".format(seconds))
                        }
                    }
                }

                // When isSingleCard is false, the word "时间" is left out of the label.
                this@CloudPhoneCountDownTextView.text = if (isAuthorized) {
                    "授权${if (isSingleCard) "时间" else ""}:$stringBuilder"
                } else {
                    "剩余${if (isSingleCard) "时间" else ""}:$stringBuilder"
                }
                onCountDownTick?.invoke(millisUntilFinished)
            }
        }
        countDownTimer?.start()
    }

    fun showExpiredText(isAuthorized: Boolean) {
        text = if (isAuthorized) {
            "授权已到期"
        } else {
            "设备已到期"
        }
    }
}
