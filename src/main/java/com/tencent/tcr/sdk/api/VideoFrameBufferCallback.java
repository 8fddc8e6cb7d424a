package com.tencent.tcr.sdk.api;

import java.nio.ByteBuffer;

/**
 * Receives the encoded video instead of the SDK's own decoding (PeerConnectionOptions.videoFrameBufferCallback):
 * the stream's format once, then each encoded frame.
 */
public interface VideoFrameBufferCallback {
    /** mime is a MediaFormat video type, e.g. "video/avc", with the stream's size. */
    void onMediaCodecFormat(String mime, int width, int height);

    void onVideoBufferCallback(ByteBuffer buffer, int width, int height, long captureTimeNs);
}
