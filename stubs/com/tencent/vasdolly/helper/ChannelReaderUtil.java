// Stand-in for VasDolly (com.tencent.vasdolly.helper), the reader of a channel that a packaging
// tool writes into the APK, which is not served here. This build writes no channel into the APK,
// so there is none to read: callers fall back to their default.
package com.tencent.vasdolly.helper;

import android.content.Context;

public final class ChannelReaderUtil {
    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
