/*
 * A WebRTC VideoDecoder that does no decoding: it hands each encoded frame, still compressed, to a
 * VideoFrameBufferCallback along with its encoded width, height and capture time, and decode
 * always returns OK. Before frames arrive, initDecode maps the codec name of the VideoCodecInfo
 * given at construction to an Android MediaFormat MIME type. It passes that type, with the width
 * and height from the settings, to the same callback. Decode errors go to the observer that the
 * factory or setDecoderObserver installs.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import android.media.MediaFormat;

import com.tencent.tcr.sdk.api.VideoFrameBufferCallback;

import app.worker.NativeDecoderJni;
import org.twebrtc.EncodedImage;
import org.twebrtc.VideoCodecInfo;
import org.twebrtc.VideoCodecStatus;
import org.twebrtc.VideoDecoder;

public final class FakeVideoDecoder implements VideoDecoder {
    /**
     * The factory sets this at creation, or setDecoderObserver sets it later; onDecodeError calls
     * it directly, so it has to be set before any error is reported.
     */
    public DecoderObserver decoderObserver;
    public final VideoFrameBufferCallback frameCallback;
    public final VideoCodecInfo codecInfo;

    @Override
    public final long createNativeVideoDecoder() {
        return NativeDecoderJni.createNativeDecoder(this);
    }

    @Override
    public final VideoCodecStatus decode(EncodedImage encodedImage, VideoDecoder.DecodeInfo decodeInfo) {
        // The buffer reference is passed on as received, with no copy made here.
        this.frameCallback.onVideoBufferCallback(
                encodedImage.buffer,
                encodedImage.encodedWidth, encodedImage.encodedHeight,
                encodedImage.captureTimeNs);
        return VideoCodecStatus.OK;
    }

    @Override
    public final String getImplementationName() {
        return "FakeVideoDecoder";
    }

    @Override
    public final VideoCodecStatus initDecode(VideoDecoder.Settings settings, VideoDecoder.Callback callback) {
        final int codecType;
        // Example: the name "H264" gives codecType 3, which selects MIMETYPE_VIDEO_AVC below. Any
        // name other than VP8, VP9, H264 or H265 throws IllegalArgumentException, and a null name
        // throws NullPointerException.
        String codecName = this.codecInfo.name;
        if (codecName == null) {
            throw new NullPointerException("Name is null");
        } else if (codecName.equals("VP8")) {
            codecType = 1;
        } else if (codecName.equals("VP9")) {
            codecType = 2;
        } else if (codecName.equals("H264")) {
            codecType = 3;
        } else if (codecName.equals("H265")) {
            codecType = 4;
        } else {
            throw new IllegalArgumentException("No enum constant com.tencent.tcr.sdk.plugin.webrtc.FakeVideoDecoder.VideoCodecType." + codecName);
        }
        // Every codecType that reaches this point is 1 to 4, so mime is always assigned one of the
        // four types.
        String mime = null;
        if (codecType == 1) {
            mime = MediaFormat.MIMETYPE_VIDEO_VP8;
        } else if (codecType == 2) {
            mime = MediaFormat.MIMETYPE_VIDEO_VP9;
        } else if (codecType == 3) {
            mime = MediaFormat.MIMETYPE_VIDEO_AVC;
        } else if (codecType == 4) {
            mime = MediaFormat.MIMETYPE_VIDEO_HEVC;
        }
        this.frameCallback.onMediaCodecFormat(mime, settings.width, settings.height);
        return VideoCodecStatus.OK;
    }

    @Override
    public final void onDecodeError(VideoCodecStatus videoCodecStatus) {
        // The hardware flag is always true here, so VideoDecodeObserver records an ERROR status
        // from this decoder as metric value 1.
        this.decoderObserver.onDecodeError(true, videoCodecStatus);
    }

    @Override
    public final VideoCodecStatus release() {
        // No decoder resources are held, so release has nothing to free.
        return VideoCodecStatus.OK;
    }

    @Override
    public final void setDecoderObserver(DecoderObserver observer) {
        this.decoderObserver = observer;
    }

    public FakeVideoDecoder(VideoFrameBufferCallback videoFrameBufferCallback, VideoCodecInfo videoCodecInfo) {
        this.frameCallback = videoFrameBufferCallback;
        this.codecInfo = videoCodecInfo;
    }
}
