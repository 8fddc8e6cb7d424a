package com.bridezo.cloud_phone.mine.widget

import android.os.Handler
import android.os.Looper
import android.widget.ImageView

/**
 * Plays [frames] as the background of [view], one every [duration] ms, from the first frame;
 * with [isRepeat] it starts over after the last one, otherwise it stays on the last frame.
 */
class FrameAnimation(
    private val view: ImageView,
    private val frames: IntArray,
    private val duration: Long,
    private val isRepeat: Boolean
) {
    private val handler = Handler(Looper.getMainLooper())
    private var index = 0
    private var released = false

    private val nextFrame = object : Runnable {
        override fun run() {
            if (released) return
            view.setBackgroundResource(frames[index])
            if (index < frames.size - 1) {
                index++
            } else if (isRepeat) {
                index = 0
            } else {
                return
            }
            handler.postDelayed(this, duration)
        }
    }

    init {
        restartAnimation()
    }

    fun restartAnimation() {
        handler.removeCallbacks(nextFrame)
        released = false
        index = 0
        nextFrame.run()
    }

    fun release() {
        released = true
        handler.removeCallbacks(nextFrame)
    }
}
