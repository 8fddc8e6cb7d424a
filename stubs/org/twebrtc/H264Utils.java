// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package org.twebrtc;

import java.util.HashMap;
import java.util.Map;

public class H264Utils {
    /** Set through the field trial "WebRTC-H264-BFrame/Enabled/" given to PeerConnectionFactory.initialize. */
    public static boolean isBFrameEnabled() {
        String trials = PeerConnectionFactory.fieldTrials;
        return trials != null && trials.contains("WebRTC-H264-BFrame/Enabled/");
    }

    public static Map<String, String> getDefaultH264Params(boolean isHighProfile) {
        Map<String, String> params = new HashMap<>();
        params.put("level-asymmetry-allowed", "1");
        params.put("packetization-mode", "1");
        params.put("profile-level-id", isHighProfile ? "640c1f" : "42e01f");
        return params;
    }
}
