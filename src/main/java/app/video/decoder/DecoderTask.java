/*
 * Applies one lifecycle command to a VideoDecoder2, reading and writing the decoder's queues,
 * flags and codec directly. release builds the shutdown command and posts it to the decoder's
 * handler, so commands posted there run one at a time, in posting order, on the decode thread.
 */
package app.video.decoder;

import app.toast.Strings;

// Decoder command run on the decode thread: 0 pauses, 1 resumes, anything else shuts the codec down.
public final class DecoderTask implements Runnable {
    public final int action;
    public final VideoDecoder2 decoder;

    public DecoderTask(VideoDecoder2 decoder, int action) {
        this.action = action;
        this.decoder = decoder;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // With paused set, feedInputBuffers stops, and both queues are emptied, so frames
                // received before the pause are never decoded; the sizes are taken first for the
                // log.
                decoder.paused = true;
                int clearedFrameCount = decoder.frameQueue.size();
                int clearedPendingCount = decoder.pendingFrames.size();
                decoder.frameQueue.clear();
                decoder.pendingFrames.clear();
                StringBuilder builder = new StringBuilder("id:");
                Strings.appendMixed(builder, decoder.decoderId, ", decoder pause, clearedFrames=",
                        clearedFrameCount, ", clearedPendingFrames=");
                DecoderLog.info("PureVideoDecoder", builder.append(clearedPendingCount)
                        .append(", receivedFrames=").append(decoder.receivedFrames)
                        .append(", queuedFrames=").append(decoder.queuedFrames)
                        .append(", renderedFrames=").append(decoder.renderedFrames).toString());
                return;
            case 1:
                decoder.paused = false;
                DecoderLog.info("PureVideoDecoder", "id:" + decoder.decoderId
                        + ", decoder resume, configured=" + decoder.configured
                        + ", queueSize=" + decoder.frameQueue.size());
                // A configured codec with stale parameters is torn down together with its queued
                // frames; otherwise configureCodec below returns early when already configured.
                if (decoder.configured && decoder.needsReconfigure) {
                    decoder.needsReconfigure = false;
                    decoder.frameQueue.clear();
                    decoder.stopCodec();
                }
                VideoDecoder2.configureCodec(decoder);
                decoder.feedInputBuffers();
                return;
            default:
                // Input indices are cleared before stopCodec; quitSafely still lets messages
                // already due run before the looper ends.
                decoder.availableInputs.clear();
                decoder.stopCodec();
                decoder.decodeThread.quitSafely();
                return;
        }
    }
}
