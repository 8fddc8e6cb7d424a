// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package org.twebrtc;

public interface VideoDecoder {
    class Settings {
        public final int numberOfCores;
        public final int width;
        public final int height;

        public Settings(int numberOfCores, int width, int height) {
            this.numberOfCores = numberOfCores;
            this.width = width;
            this.height = height;
        }
    }

    class DecodeInfo {
        public final boolean isMissingFrames;
        public final long renderTimeMs;

        public DecodeInfo(boolean isMissingFrames, long renderTimeMs) {
            this.isMissingFrames = isMissingFrames;
            this.renderTimeMs = renderTimeMs;
        }
    }

    interface Callback {
        void onDecodedFrame(VideoFrame frame, Integer decodeTimeMs, Integer qp);
    }

    /** The fork's decoder events (creation, init, decode errors) for the SDK's metrics. */
    interface DecoderObserver {
        void onCreateFailed();
        void onCreateSuccess(boolean isHw);
        void onDecodeError(boolean isHw, VideoCodecStatus status);
        void onInitResult(boolean isHw, VideoCodecStatus status);
    }

    default long createNativeVideoDecoder() {
        return 0;
    }

    VideoCodecStatus initDecode(Settings settings, Callback callback);

    VideoCodecStatus release();

    VideoCodecStatus decode(EncodedImage frame, DecodeInfo info);

    String getImplementationName();

    default void onDecodeError(VideoCodecStatus status) {
    }

    default void setDecoderObserver(DecoderObserver observer) {
    }
}
