// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package org.twebrtc;

/** No decoder exists without the native engine: createDecoder answers null and tells the observer. */
public class SoftwareVideoDecoderFactory extends VideoDecoderFactoryBase {
    public VideoDecoder createDecoder(VideoCodecInfo info) {
        if (decoderObserver != null) {
            decoderObserver.onCreateFailed();
        }
        return null;
    }
}
