package listeners

import android.os.CountDownTimer
import android.widget.TextView
import com.bridezo.cloud_phone.mine.NewGroup

/**
 * Countdown of a group in the group-buy list: each tick writes the seconds left back into the
 * group and shows hours, minutes, seconds and hundredths of the time left; at the end the group
 * is marked ended.
 */
class CursorTask(
    millisInFuture: Long,
    countDownInterval: Long,
    private val group: NewGroup,
    private val hoursView: TextView,
    private val minutesView: TextView,
    private val secondsView: TextView,
    private val millisView: TextView,
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        group.countdown = millisUntilFinished / 1000
        val seconds = millisUntilFinished / 1000
        hoursView.text = String.format("%02d", seconds / 3600)
        minutesView.text = String.format("%02d", seconds / 60 % 60)
        secondsView.text = String.format("%02d", seconds % 60)
        millisView.text = String.format("%02d", millisUntilFinished % 1000 / 10)
    }

    override fun onFinish() {
        group.isEnd = 1
        hoursView.text = "00"
        minutesView.text = "00"
        secondsView.text = "00"
        millisView.text = "00"
    }
}
