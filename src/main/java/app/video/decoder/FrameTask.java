package app.video.decoder;

/**
 * Decode-thread step for one video packet body: byte 0 is the frame type, the length bytes after
 * it an Annex B access unit. Parameter sets found in it (H.264 SPS/PPS, H.265 VPS/SPS/PPS, start
 * code included) are stored for the codec, which is (re)configured when they change; the frame is
 * then queued for decoding, or held until the codec is configured.
 */
public final class FrameTask implements Runnable {
    public final VideoDecoder2 decoder;
    public final byte[] data;
    public final int length;
    public final int frameType;

    public FrameTask(VideoDecoder2 decoder, byte[] data, int length, int frameType) {
        this.decoder = decoder;
        this.data = data;
        this.length = length;
        this.frameType = frameType;
    }

    @Override
    public void run() {
        if (!decoder.active || decoder.paused) {
            return;
        }
        int end = 1 + length;
        int start = VideoDecoder2.findStartCode(1, end, data);
        while (start >= 0) {
            int header = start + (data[start + 2] == 1 ? 3 : 4);
            int next = VideoDecoder2.findStartCode(header, end, data);
            int nalEnd = next < 0 ? end : next;
            if (header < nalEnd) {
                readParameterSet(start, header, nalEnd);
            }
            start = next;
        }
        decoder.tryConfigureH264();
        decoder.tryConfigureH265();
        if (decoder.configured && decoder.needsReconfigure) {
            decoder.frameQueue.clear();
            decoder.stopCodec();
        }
        VideoDecoder2.configureCodec(decoder);
        decoder.receivedFrames++;
        InputFrame frame = new InputFrame(data, length);
        if (decoder.configured) {
            if (decoder.frameQueue.size() < 240) {
                decoder.frameQueue.offer(frame);
            }
            decoder.feedInputBuffers();
        } else {
            decoder.pendingFrames.offer(frame);
        }
    }

    private void readParameterSet(int start, int header, int end) {
        int hevcType = (data[header] >> 1) & 0x3F;
        if (VideoDecoder2.isHevcNalHeader(header, end, data) && hevcType >= 32 && hevcType <= 34) {
            byte[] set = VideoDecoder2.copyRange(start, end, data);
            if (hevcType == 32) {
                decoder.pendingHevcVps = set;
            } else if (hevcType == 33) {
                decoder.pendingHevcSps = set;
            } else {
                decoder.pendingHevcPps = set;
            }
            return;
        }
        int type = data[header] & 0x1F;
        if (type == 7) {
            decoder.pendingH264Sps = VideoDecoder2.copyRange(start, end, data);
        } else if (type == 8) {
            decoder.pendingH264Pps = VideoDecoder2.copyRange(start, end, data);
        }
    }
}
