package com.bridezo.cloud_phone.mine.widget

import android.widget.ImageView
import com.bridezo.cloud_phone.R

/** The red packet's "open" button: its coin turns round while the open request runs. */
object RedPacketAnimUtil {
    private val OPEN_FRAMES = intArrayOf(
        R.mipmap.icon_open_red_packet1,
        R.mipmap.icon_open_red_packet2,
        R.mipmap.icon_open_red_packet3,
        R.mipmap.icon_open_red_packet2
    )

    fun createAnimation(view: ImageView?): FrameAnimation? =
        view?.let { FrameAnimation(it, OPEN_FRAMES, 100, true) }
}
