package com.tencent.tcr.sdk.plugin.utils;

/** Reads the H.264 profile of an SDP. */
public abstract class SdpProfileParser {
    /**
     * The first "profile-level-id" of the SDP's fmtp lines, e.g. "42e01f" from
     * "a=fmtp:102 level-asymmetry-allowed=1;packetization-mode=1;profile-level-id=42e01f"; null
     * when the SDP names none.
     */
    public static String parseProfileLevelId(String sdp) {
        if (sdp == null) {
            return null;
        }
        String key = "profile-level-id=";
        int start = sdp.indexOf(key);
        if (start < 0) {
            return null;
        }
        start += key.length();
        int end = start;
        while (end < sdp.length() && Character.isLetterOrDigit(sdp.charAt(end))) {
            end++;
        }
        return sdp.substring(start, end);
    }
}
