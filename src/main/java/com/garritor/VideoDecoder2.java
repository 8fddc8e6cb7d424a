/*
 * Drives an Android MediaCodec video decoder that renders straight to a Surface. The constructor
 * finds a decoder name for the MIME type when none is given; initDecode creates, configures and
 * starts the codec and launches an output thread. decode2 feeds compressed frames into input
 * buffers on the caller's thread, while the output thread drains output buffers and renders them.
 * The decoding flag pauses both sides, outputRunning ends the output loop, and release waits for
 * that thread, which stops and releases the codec before it exits. Subclasses supply the
 * MediaFormat.
 */
package com.garritor;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class VideoDecoder2 {

    /**
     * May be filled in by the constructor from the platform's decoder list; initDecode prefers it
     * over mimeType.
     */
    private String decoderName;
    private final String mimeType;
    protected DecoderCallback callback;

    /**
     * 控制解码是否在继续运行
     */
    protected volatile boolean outputRunning = false;
    /**
     * Read by decode2 and the output loop; resume sets it, while pause, an output error and
     * release clear it.
     */
    private volatile boolean decoding = false;

    protected MediaCodec codec;
    private Thread outputThread;

    /**
     * Carries a stop or release failure from the output thread to awaitRelease, which reports
     * ERROR once and clears it.
     */
    private volatile Exception pendingError;


    private ThreadUtils2.FrameQueue frameSink;

    private Surface outputSurface;

    private int videoWidth;
    private int videoHeight;

    /**
     * Called by initDecode with the constructor's mimeType and initDecode's width and height.
     */
    public abstract MediaFormat createMediaFormat(String mimeType, int width, int height);

    public VideoDecoder2(String name, String mimeType, int pollTimeout, DecoderCallback callback) {
        this.decoderName = name;
        this.mimeType = mimeType;
        this.callback = callback;
        // A lookup happens only when no name is given and mimeType is non-empty; if no decoder is
        // found, decoderName stays empty and initDecode creates the codec by type.
        if (TextUtils.isEmpty(decoderName)) {
            if (!TextUtils.isEmpty(mimeType)) {
                MediaCodecInfo codecInfo = MediaCodecUtils.findDecoder(this.mimeType);
                if (codecInfo != null) {
                    decoderName = codecInfo.getName();
                    MediaCodecInfo.CodecCapabilities capabilities =
                            codecInfo.getCapabilitiesForType(this.mimeType);
                    MediaCodecUtils.findColorFormat(
                            MediaCodecUtils.preferredColorFormats, capabilities);

                }
            }
        }
        outputRunning = false;
        decoding = false;
    }

    public static ThreadUtils2.FrameQueue setFrameSink(
            VideoDecoder2 videoDecoder2, ThreadUtils2.FrameQueue frameSink) {
        videoDecoder2.frameSink = frameSink;
        return frameSink;
    }

    public static void releaseCodec(VideoDecoder2 videoDecoder2) {
        videoDecoder2.stopAndRelease();
    }

    private void stopAndRelease() {
        stopAndRelease(codec);
    }

    private void stopAndRelease(MediaCodec mediaCodec) {
        // frameSink is set only by the output thread when it starts, so this needs that thread to
        // have run.
        frameSink.check();

        try {
            // The inner finally runs release even when stop throws; a failure in either becomes
            // pendingError and error 60520004 to the callback.
            try {
                mediaCodec.stop();
            } finally {
                mediaCodec.release();
            }
        } catch (Exception e) {
            pendingError = e;
            if (callback != null) {
                callback.onError(60520004, e);
            }
        }
    }

    private DecodeResult awaitRelease() {
        // outputThread is null before initDecode and after any release, so a second release
        // returns OK at once.
        if (outputThread == null) return DecodeResult.OK; // Already released.

        try {
            // Ending the loop makes the thread stop and release its codec, and the join below
            // waits for that.
            outputRunning = false;
            // Waits at most 5000 ms; on timeout the thread may still be running, yet codec and
            // outputThread are nulled in the finally.
            boolean isSuccess = ThreadUtils2.joinWithTimeout(outputThread, 5000 /* timeoutMs */);
            if (!isSuccess) {

                Log.e("AVideoDecoder", "Media decoder release timeout", new RuntimeException());
                return DecodeResult.TIMEOUT;
            }

            if (pendingError != null) {
                Log.e("AVideoDecoder", "Media decoder release error", new RuntimeException(pendingError));
                pendingError = null;
                return DecodeResult.ERROR;
            }
            return DecodeResult.OK;
        } finally {
            codec = null;
            outputThread = null;
        }
    }

    public void pause() {
        decoding = false;
    }

    public DecodeResult release() {
        // The thread is joined before the surface is released, so when the join succeeds the codec
        // is already released before its surface goes.
        DecodeResult result = awaitRelease();
        if (outputSurface != null) {
            outputSurface.release();
            outputSurface = null;
        }
        // Cleared only after the join, so errors raised while the thread stops the codec still
        // reach the callback.
        callback = null;
        decoding = false;
        return result;
    }

    public void resume() {
        decoding = true;
    }

    public static boolean isDecoding(VideoDecoder2 videoDecoder2) {
        return videoDecoder2.decoding;
    }

    public void deliverDecodedFrame() {
        frameSink.check();

        try {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // The timeout is in microseconds, so this waits up to 10 ms.
            int index = codec.dequeueOutputBuffer(info, 10000);
            // 4 is MediaCodec.BUFFER_FLAG_END_OF_STREAM, and -2 below is
            // INFO_OUTPUT_FORMAT_CHANGED; other negative results, such as try-again-later, are
            // ignored.
            if ((info.flags & 4) != 0) {
                return;
            } else if (index == -2) {
                if (callback != null) {
                    callback.onOutputFormatChanged(codec.getOutputFormat());
                }
            } else if (index < 0) {
                return;
            } else {
                // Sent once, with the size given to initDecode; while callback is null the flag
                // stays false.
                if (!firstFrameReported) {
                    if (callback != null) {

                        callback.onFirstFrame(videoWidth, videoHeight);
                        firstFrameReported = true;
                    }
                }
                // Passing true renders the buffer to the configured surface.
                codec.releaseOutputBuffer(index, true); // 所有数据在surface后直接渲染
                // presentationTimeUs holds the timestamp given to decode2, so this is wall-clock
                // milliseconds minus that value: queued 1,000,000 and delivered at 1,000,040 gives
                // 40.
                int latency = (int) (System.currentTimeMillis() - info.presentationTimeUs);
                if (callback != null) {
                    callback.onFrameLatency(latency);
                }
            }
        } catch (Exception e) {
            Log.e("AVideoDecoder", "deliverDecodedFrame ", e);
            // Any failure ends the output loop and pauses input; the thread then stops the codec
            // and error 60520003 is reported.
            outputRunning = false;
            decoding = false;
            if (callback != null) {
                callback.onError(60520003, e);
            }
        }
    }


    private boolean firstFrameReported = false;

    /**
     * 解码器初始化
     * @param surface  渲染用surface  用于硬件解码
     * @param width  视频宽度
     * @param height 视频高度
     * @throws IOException
     */
    public DecodeResult initDecode(Surface surface, int width, int height)
            throws IOException {

        if (surface == null) {
            Log.e("AVideoDecoder", "initDecode called while the surface is null");
            return DecodeResult.ERR_SURFACE_NULL;
        }
        // A live output thread means a codec is running; FALLBACK_SOFTWARE is returned and nothing
        // is changed.
        if (outputThread != null) {
            Log.e("AVideoDecoder", "initDecode called while the codec is already running");
            return DecodeResult.FALLBACK_SOFTWARE;
        }
        // Stored after the running check, so the surface of a running codec is kept.
        this.outputSurface = surface;
        this.videoWidth = width;
        this.videoHeight = height;

        if (!TextUtils.isEmpty(decoderName)) {
            codec = MediaCodec.createByCodecName(decoderName);
        } else if (!TextUtils.isEmpty(mimeType)) {
            codec = MediaCodec.createDecoderByType(mimeType);
        }

        // Reports the name of the codec actually created, which by-type creation picks.
        if (callback != null) {
            callback.onDecoderName(codec.getName());
        }


        // If configure or start fails, the codec is released and the exception rethrown; no thread
        // is started, so initDecode can be called again.
        try {
            MediaFormat format = createMediaFormat(mimeType, width, height);
            codec.configure(format, surface, null, 0);

            codec.start();
        } catch (RuntimeException e) {
            codec.release();
            codec = null;
            throw e;
        }
        // Both flags are set before the thread starts, or its loop would end at once.
        outputRunning = true;
        decoding = true;
        outputThread = createOutputThread();
        outputThread.start();

        return DecodeResult.OK;
    }

    public DecodeResult decode2(byte[] data, long timestamp) {

        // While paused, frames are refused with PAUSE rather than queued.
        if (!decoding) {
            return DecodeResult.PAUSE;
        } else {

            // Waits up to 10 ms; a negative index means no input buffer came free, and the frame
            // is dropped with ERROR.
            int index = codec.dequeueInputBuffer(10000);
            if (index < 0) {
                Log.e("AVideoDecoder", "decode() - no HW buffers available; decoder falling behind,index=" + index);
                return DecodeResult.ERROR;
            } else {
                ByteBuffer buffer = codec.getInputBuffer(index);
                if (buffer.capacity() < data.length) {
                    Log.e("AVideoDecoder", "decode() - HW buffer too small");
                    return DecodeResult.ERROR;
                } else {
                    // clear resets the position to 0, matching the offset 0 and length data.length
                    // given to queueInputBuffer.
                    buffer.clear();
                    buffer.put(data);

                    codec.queueInputBuffer(index, 0, data.length, timestamp, 0);

                    return DecodeResult.OK;
                }
            }
        }
    }


    private Thread createOutputThread() {

        // Captured so the thread stops the codec it was started with, even after awaitRelease
        // nulls the codec field.
        final MediaCodec threadCodec = codec;
        return new Thread("AndroidVideoDecoder.outputThread") {
            @Override
            public void run() {
                // The sink is created on this thread before any frame is delivered.
                VideoDecoder2.setFrameSink(VideoDecoder2.this, new ThreadUtils2.FrameQueue());
                while (outputRunning) {
                    if (!VideoDecoder2.isDecoding(VideoDecoder2.this)) {
                        try {
                            // While paused, the loop checks again every 200 ms instead of
                            // spinning.
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        VideoDecoder2.this.deliverDecodedFrame();
                    }
                }
                // Runs once the loop ends, through release or an output error, on this thread.
                VideoDecoder2.this.stopAndRelease(threadCodec);
            }
        };
    }
}
