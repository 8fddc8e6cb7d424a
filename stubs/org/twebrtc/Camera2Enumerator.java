// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package org.twebrtc;

import android.content.Context;

/** Camera2 capture lives in the native engine's Java layer, which is not here: reported as unsupported. */
public class Camera2Enumerator extends Camera1Enumerator {
    public final Context context;

    public Camera2Enumerator(Context context) {
        super(true);
        this.context = context;
    }

    public static boolean isSupported(Context context) {
        return false;
    }
}
