package network

import com.blankj.utilcode.util.Utils
import com.tencent.vasdolly.helper.ChannelReaderUtil

/**
 * The app's distribution channel: the one written into the APK, or "ac" when it carries none.
 */
object ChannelConfig {
    val channel: String
        get() = ChannelReaderUtil.getChannel(Utils.getApp()).takeUnless { it.isNullOrEmpty() } ?: "ac"

    val channelCode: String
        get() = channel
}
