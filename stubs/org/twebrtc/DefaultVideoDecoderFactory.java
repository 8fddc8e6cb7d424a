// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package org.twebrtc;

/** Hardware decoding through the native engine: none here, createDecoder answers null and tells the observer. */
public class DefaultVideoDecoderFactory extends VideoDecoderFactoryBase {
    public final EglBase.Context eglContext;

    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
        this.eglContext = eglContext;
    }

    public VideoDecoder createDecoder(VideoCodecInfo info) {
        if (decoderObserver != null) {
            decoderObserver.onCreateFailed();
        }
        return null;
    }
}
