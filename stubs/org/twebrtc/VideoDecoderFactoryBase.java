// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package org.twebrtc;

/** The fork's decoder factory base: keeps the observer handed to every decoder it creates. */
public abstract class VideoDecoderFactoryBase {
    public VideoDecoder.DecoderObserver decoderObserver;

    public void setDecoderObserver(VideoDecoder.DecoderObserver observer) {
        this.decoderObserver = observer;
    }

    public abstract VideoDecoder createDecoder(VideoCodecInfo info);

    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[0];
    }
}
