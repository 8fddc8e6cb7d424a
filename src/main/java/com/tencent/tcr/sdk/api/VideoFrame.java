package com.tencent.tcr.sdk.api;

/** One frame of video: a decoded frame of the stream, or one the app captures for the custom video source (CustomVideoFrame). */
public interface VideoFrame {
}
