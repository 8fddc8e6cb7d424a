/*
 * Each callback arrives on the codec's own thread and only posts a task to the decoder's handler.
 * Each task first checks isActiveCodec, so a codec that was stopped or replaced touches no state.
 * Input indices feed feedInputBuffers. Outputs are rendered and matched against sentTimes for
 * timing, errors stop the codec, and format changes report the cropped size.
 */
package app.video.decoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

/**
 * The decoder's MediaCodec callbacks, moved to its decode thread. Events of a codec the decoder no
 * longer uses are dropped. Rendering a frame counts it and adds its decode time (queue to output)
 * to the decoder's totals; the first rendered frame reports the picture size.
 */
public final class CodecCallbackHolder extends MediaCodec.Callback {
    /**
     * Its handler, queues, counters and listener are used only from within the posted tasks.
     */
    private final VideoDecoder2 decoder;

    public CodecCallbackHolder(VideoDecoder2 decoder) {
        this.decoder = decoder;
    }

    @Override
    public void onInputBufferAvailable(final MediaCodec codec, final int index) {
        decoder.handler.post(() -> {
            if (decoder.isActiveCodec(codec)) {
                // The index is queued so that feedInputBuffers can fill it with the next frame.
                decoder.availableInputs.offer(index);
                decoder.feedInputBuffers();
            }
        });
    }

    @Override
    public void onOutputBufferAvailable(final MediaCodec codec, final int index, MediaCodec.BufferInfo info) {
        // Only the timestamp is carried into the posted task.
        final long pts = info.presentationTimeUs;
        decoder.handler.post(() -> {
            if (!decoder.isActiveCodec(codec)) {
                return;
            }
            try {
                // Fails if the codec was stopped between the callback and this task. The frame is
                // then neither counted nor timed.
                codec.releaseOutputBuffer(index, true);
            } catch (IllegalStateException e) {
                return;
            }
            synchronized (decoder.sentTimes) {
                // The entry holds the frame's queue time, keyed by timestamp. For example, queued
                // at 1000 ms and rendered at 1016 ms adds 16 ms. A frame with no entry is counted
                // as rendered but not timed.
                Object queued = decoder.sentTimes.remove(pts);
                if (queued != null) {
                    decoder.decodeTimeTotalMs += System.currentTimeMillis() - (Long) queued;
                    decoder.decodeTimedFrames += 1;
                }
            }
            decoder.renderedFrames++;
            if (decoder.renderedFrames == 1) {
                // The size comes from the decoder's width and height fields, not from any output
                // format.
                decoder.listener.onFirstFrame(decoder.width, decoder.height);
            }
        });
    }

    @Override
    public void onError(MediaCodec codec, final MediaCodec.CodecException e) {
        decoder.handler.post(() -> {
            if (decoder.isActiveCodec(codec)) {
                // The codec is stopped before the listener hears of the error.
                decoder.stopCodec();
                decoder.listener.onError(String.valueOf(e.getMessage()));
            }
        });
    }

    @Override
    public void onOutputFormatChanged(final MediaCodec codec, final MediaFormat format) {
        decoder.handler.post(() -> {
            if (!decoder.isActiveCodec(codec)) {
                return;
            }
            int width = format.getInteger(MediaFormat.KEY_WIDTH);
            int height = format.getInteger(MediaFormat.KEY_HEIGHT);
            if (format.containsKey("crop-right") && format.containsKey("crop-left")) {
                // The crop bounds are inclusive. For example, crop-left 0 and crop-right 1919 give
                // a width of 1920.
                width = format.getInteger("crop-right") - format.getInteger("crop-left") + 1;
            }
            if (format.containsKey("crop-bottom") && format.containsKey("crop-top")) {
                height = format.getInteger("crop-bottom") - format.getInteger("crop-top") + 1;
            }
            decoder.listener.onVideoSizeChanged(width, height);
        });
    }
}
