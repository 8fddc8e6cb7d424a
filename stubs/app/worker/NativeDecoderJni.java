// Stand-in for the TCR WebRTC fork's JNI binding that wraps a Java VideoDecoder in a native decoder (org.twebrtc's native engine can not be had).
package app.worker;

import org.twebrtc.VideoDecoder;

public final class NativeDecoderJni {
    private NativeDecoderJni() {
    }

    /** The native handle of the wrapper; 0: there is no native engine to wrap the decoder in. */
    public static long createNativeDecoder(VideoDecoder decoder) {
        return 0;
    }
}
