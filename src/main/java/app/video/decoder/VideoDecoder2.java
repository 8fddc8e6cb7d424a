/*
 * Decodes H.264 or HEVC frames into a Surface through an asynchronous MediaCodec. Parameter sets
 * gathered in the pending fields are committed by tryConfigureH264 or tryConfigureH265, which
 * switch the mime, read the H.264 picture size and raise needsReconfigure whenever stored bytes
 * change. configureCodec builds a codec only once a valid surface, a positive size and a full
 * parameter set exist. It then moves pendingFrames into frameQueue, and feedInputBuffers pairs
 * each queued frame with a free input index, stamping synthetic timestamps. Pause, resume and
 * shutdown run as DecoderTask objects on the decodeThread handler, and release posts the shutdown.
 */
package app.video.decoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import app.toast.Strings;
import bitstream.ConnectErrorListener;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class VideoDecoder2 {
    public Surface surface;
    public int width;
    public int height;
    public final int frameRate;
    public final boolean preferSoftware;
    public final boolean allowSoftware;
    public final boolean allowHardware;
    public final int decoderId;
    public String mime = "video/avc";
    public byte[] sps;
    public byte[] pps;
    public byte[] hevcVps;
    public byte[] hevcSps;
    public byte[] hevcPps;
    public byte[] pendingH264Sps;
    public byte[] pendingH264Pps;
    public byte[] pendingHevcVps;
    public byte[] pendingHevcSps;
    public byte[] pendingHevcPps;
    public MediaCodec codec;
    /**
     * Holds InputFrame objects waiting for a codec input buffer; poll order is feed order.
     */
    public final ArrayDeque frameQueue = new ArrayDeque();
    /**
     * Holds Integer input buffer indices free for writing; stopCodec and shutdown clear it because
     * the indices belong to one codec instance.
     */
    public final ArrayDeque availableInputs = new ArrayDeque();
    public final CodecCallbackHolder codecCallback = new CodecCallbackHolder(this);
    /**
     * Cleared only by release; isActiveCodec requires it, so feeding stops after release.
     */
    public boolean active = true;
    public boolean configured;
    public boolean started;
    public boolean paused;
    /**
     * Set when a parameter set, the mime or the picture size changes; resume uses it to rebuild a
     * configured codec, and a successful configureCodec clears it.
     */
    public volatile boolean needsReconfigure;
    public volatile long receivedFrames;
    public long queuedFrames;
    public volatile long renderedFrames;
    public long decodeTimeTotalMs;
    public long decodeTimedFrames;
    /**
     * Timestamp in microseconds for the next queued frame; it grows by one frame duration per
     * queued frame and is never reset here.
     */
    public long nextPtsUs;
    /**
     * Starts at -1 so the first mime change or configure always reports its count to the listener.
     */
    public int maxReferenceFrames = -1;
    /**
     * Frames held back until a codec exists; drainPendingFrames moves them into frameQueue.
     */
    public final ArrayDeque pendingFrames = new ArrayDeque();
    /**
     * Maps each queued timestamp (Long) to the wall-clock millis at queueing; every access shown
     * here locks on the map itself.
     */
    public final HashMap sentTimes = new HashMap();
    public final HandlerThread decodeThread;
    /**
     * Bound to the decodeThread looper, so DecoderTask commands posted here run one at a time in
     * posting order.
     */
    public final Handler handler;
    public final DecoderListener listener;

    /**
     * Each instance starts its own decode thread; no codec is built until configureCodec succeeds.
     */
    public VideoDecoder2(final DecoderListener listener, final int id, final int w, final int h,
                         final int fps, final boolean preferSoft, final boolean allowSoft, final boolean allowHard) {
        this.listener = listener;
        this.decoderId = id;
        this.preferSoftware = preferSoft;
        this.allowSoftware = allowSoft;
        this.allowHardware = allowHard;
        this.width = w;
        this.height = h;
        this.frameRate = fps;
        // The thread must be started before getLooper, which waits for the looper to exist; the
        // Handler below depends on it.
        this.decodeThread = new HandlerThread(Strings.concatWithInt(this.decoderId, "PureVideoDecoder-Decode-"));
        this.decodeThread.start();
        this.handler = new Handler(this.decodeThread.getLooper());
        DecoderLog.info("PureVideoDecoder", Strings.newBuilderWithInt(
                id, "id:", ", decoder created, mime=").append(this.mime).append(", expectedFps=").append(fps).toString());
    }

    /**
     * Returns buf[start..end) as a new array, e.g. start 2 and end 5 copy three bytes, buf[2] to
     * buf[4]; end below start throws NegativeArraySizeException.
     */
    public static byte[] copyRange(final int start, final int end, final byte[] buf) {
        final byte[] out = new byte[end - start];
        System.arraycopy(buf, start, out, 0, end - start);
        return out;
    }

    // Moves held-back frames into the decode queue (at most 240 queued) and drops the rest.
    public final void drainPendingFrames() {
        // The cap is checked before each move: with 250 pending and an empty queue, 240 move and
        // the remaining 10 are dropped below.
        while (!this.pendingFrames.isEmpty() && this.frameQueue.size() < 240) {
            this.frameQueue.offer((InputFrame)this.pendingFrames.poll());
        }
        if (!this.pendingFrames.isEmpty()) {
            DecoderLog.log(Log.WARN, "PureVideoDecoder", "id:" + this.decoderId
                    + ", decoder pendingFrames dropped, droppedFrames=" + this.pendingFrames.size(), null);
            this.pendingFrames.clear();
        }
        // Feeding here pushes the moved frames into any input buffers the codec has already freed.
        this.feedInputBuffers();
    }

    // Returns the index of the next 3- or 4-byte Annex B start code, or -1.
    public static int findStartCode(final int start, final int end, final byte[] buf) {
        // end is exclusive and a negative start counts as 0; for 00 00 00 01 the index of the
        // first zero is returned.
        for (int i = Math.max(0, start); i <= end - 3; ++i) {
            if (buf[i] == 0 && buf[i + 1] == 0) {
                if (buf[i + 2] == 1) {
                    return i;
                }
                // Requires i + 3 < end so buf[i + 3] stays in range.
                if (i <= end - 4 && buf[i + 2] == 0 && buf[i + 3] == 1) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Pairs the head of frameQueue with the head of availableInputs until either runs out, the
     * decoder is paused or the codec is no longer current, copying each frame into the codec's
     * input buffer.
     */
    public final void feedInputBuffers() {
        while (!this.paused && this.isActiveCodec(this.codec) && !this.availableInputs.isEmpty()) {
            final InputFrame frame = (InputFrame)this.frameQueue.poll();
            // An empty queue ends the loop before an input index is taken, so the free index stays
            // for the next call.
            if (frame == null) {
                break;
            }
            final Integer inputIndex = (Integer)this.availableInputs.poll();
            try {
                final ByteBuffer buf = this.codec.getInputBuffer((int)inputIndex);
                // Both the frame and the index have already been polled, so a null buffer moves on
                // to the next pair without putting either back.
                if (buf == null) {
                    continue;
                }
                ((Buffer) buf).clear();
                if (frame.size > buf.remaining()) {
                    DecoderLog.log(Log.WARN, "PureVideoDecoder", "id:" + this.decoderId
                            + ", decoder drop oversized frame, frameSize=" + frame.size + ", capacity="
                            + buf.remaining() + ", queueSize=" + this.frameQueue.size(), null);
                    // The frame is discarded but the index goes back to the tail, so a later frame
                    // can still use it.
                    this.availableInputs.offer(inputIndex);
                } else {
                    buf.put(frame.data, frame.offset, frame.size);
                    final long ts = this.nextPtsUs;
                    // The timestamp comes from the counter, not from the stream, and flags are 0.
                    this.codec.queueInputBuffer((int)inputIndex, 0, frame.size, ts, 0);
                    synchronized (this.sentTimes) {
                        this.sentTimes.put(ts, System.currentTimeMillis());
                    }
                    this.queuedFrames += 1L;
                    // Logs once per 30 queued frames, e.g. at 30, 60 and 90.
                    if (this.queuedFrames % 30L == 0L) {
                        DecoderLog.log(Log.VERBOSE, "PureVideoDecoder", "id:" + this.decoderId + ", decoder queuedFrames, queuedFrames="
                                + this.queuedFrames + ", frameSize=" + frame.size + ", queueSize=" + this.frameQueue.size(), null);
                    }
                    // Frame duration in microseconds; 33333 (about 30 fps) when the rate is unknown.
                    this.nextPtsUs = this.nextPtsUs + (this.frameRate > 0 ? 1000000L / this.frameRate : 33333L);
                }
            }
            catch (Exception e) {
                // Any exception tears the codec down and ends the loop; frames still in frameQueue
                // stay for the next codec.
                DecoderLog.error("PureVideoDecoder", "id:" + this.decoderId + ", decoder input failed, error=" + e.getMessage() + ", queueSize=" + this.frameQueue.size()
                        + ", availableInputs=" + this.availableInputs.size());
                this.stopCodec();
                break;
            }
        }
    }

    /**
     * Slot 0 is the H.264 SPS, 1 the H.264 PPS, 2 the HEVC VPS, 3 the HEVC SPS, and any other
     * value the HEVC PPS.
     */
    public final void setCodecSpecificData(final String name, final byte[] data, final int slot) {
        byte[] old;
        if (slot == 0) {
            old = this.sps;
            this.sps = data;
        } else if (slot == 1) {
            old = this.pps;
            this.pps = data;
        } else if (slot == 2) {
            old = this.hevcVps;
            this.hevcVps = data;
        } else if (slot == 3) {
            old = this.hevcSps;
            this.hevcSps = data;
        } else {
            old = this.hevcPps;
            this.hevcPps = data;
        }
        // Arrays.equals treats two nulls as equal and null against an array as different, so the
        // first set after a mime change always flags a reconfigure while identical repeats change
        // nothing.
        if (!Arrays.equals(old, data)) {
            this.needsReconfigure = true;
            DecoderLog.debug("PureVideoDecoder", "id:" + this.decoderId
                    + ", decoder csd updated, name=" + name + ", size=" + data.length);
        }
    }

    public final void setMime(final String nextMime) {
        final boolean isHevc = "video/hevc".equals(nextMime);
        // The same mime returns at once, keeping parameter sets and held frames.
        if (nextMime.equals(this.mime)) {
            return;
        }
        DecoderLog.info("PureVideoDecoder", "id:" + this.decoderId
                + ", decoder codec changed, mime=" + this.mime + " -> " + nextMime);
        this.mime = nextMime;
        // All stored and pending parameter sets and held frames are dropped, so configureCodec
        // waits for a complete new set before building a codec.
        this.sps = null;
        this.pps = null;
        this.hevcVps = null;
        this.hevcSps = null;
        this.hevcPps = null;
        this.pendingH264Sps = null;
        this.pendingH264Pps = null;
        this.pendingHevcVps = null;
        this.pendingHevcSps = null;
        this.pendingHevcPps = null;
        this.pendingFrames.clear();
        this.needsReconfigure = true;
        // 10 reference frames for HEVC and 2 for H.264; the listener is told only when the value
        // differs from the last one reported.
        int referenceFrames;
        if (isHevc) {
            referenceFrames = 10;
        } else {
            referenceFrames = 2;
        }
        if (referenceFrames > 0 && referenceFrames != this.maxReferenceFrames) {
            this.maxReferenceFrames = referenceFrames;
            this.listener.onReferenceFrames(referenceFrames);
        }
    }

    /**
     * Can run with no codec present: the flags, input indices and send times are still reset.
     */
    public final void stopCodec() {
        this.configured = false;
        this.started = false;
        this.availableInputs.clear();
        synchronized (this.sentTimes) {
            this.sentTimes.clear();
        }
        // codec is nulled before stop, so isActiveCodec no longer matches the old instance while
        // it shuts down.
        final MediaCodec oldCodec = this.codec;
        this.codec = null;
        if (oldCodec != null) {
            try {
                oldCodec.stop();
            }
            catch (Exception exception) {}
            // release is attempted even when stop threw, since each call has its own catch.
            try {
                oldCodec.release();
            }
            catch (Exception exception2) {}
        }
    }

    /**
     * True only for the current codec while the decoder is active and configured; a reference to
     * an earlier codec fails after stopCodec or a replacement.
     */
    public final boolean isActiveCodec(final MediaCodec target) {
        return this.active && this.configured && this.codec == target;
    }

    /**
     * Returns without action when already configured or when the surface, size or parameter sets
     * are missing, so it can be called again after each of them arrives.
     */
    public static void configureCodec(VideoDecoder2 decoder) {
        if (decoder.configured || decoder.surface == null) {
            return;
        }
        if (!decoder.surface.isValid() || decoder.width <= 0 || decoder.height <= 0) {
            return;
        }
        final boolean isHevc = "video/hevc".equals(decoder.mime);
        if (isHevc) {
            if (decoder.hevcVps == null || decoder.hevcSps == null || decoder.hevcPps == null) {
                return;
            }
        } else if (decoder.sps == null || decoder.pps == null) {
            return;
        }
        final String mime = decoder.mime;
        final boolean preferSoftware = decoder.preferSoftware;
        final boolean allowSoftware = decoder.allowSoftware;
        final boolean allowHardware = decoder.allowHardware;
        final ArrayList<MediaCodecInfo> hardwareCodecs = new ArrayList<>();
        final ArrayList<MediaCodecInfo> softwareCodecs = new ArrayList<>();
        // Encoders are skipped.
        for (final MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                for (final String type : info.getSupportedTypes()) {
                    if (mime.equalsIgnoreCase(type)) {
                        final boolean softwareOnly;
                        // From API 29 the platform reports software-only codecs; earlier releases
                        // fall back to name prefixes and a "sw" substring.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            softwareOnly = info.isSoftwareOnly();
                        } else {
                            final String decoderName = info.getName().toLowerCase();
                            softwareOnly = decoderName.startsWith("omx.google") || decoderName.startsWith("c2.android") || decoderName.contains("sw");
                        }
                        if (softwareOnly) {
                            if (!allowSoftware) {
                                // Each break leaves the type loop after the first matching type,
                                // so a codec lands in at most one list, once.
                                break;
                            }
                            softwareCodecs.add(info);
                            break;
                        } else {
                            if (!allowHardware) {
                                break;
                            }
                            hardwareCodecs.add(info);
                            break;
                        }
                    }
                }
            }
        }
        final ArrayList<MediaCodecInfo> candidates = new ArrayList<>();
        // preferSoftware only sets the order; both allowed kinds stay as fallbacks.
        if (preferSoftware) {
            candidates.addAll(softwareCodecs);
            candidates.addAll(hardwareCodecs);
        } else {
            candidates.addAll(hardwareCodecs);
            candidates.addAll(softwareCodecs);
        }
        for (final MediaCodecInfo info : candidates) {
            try {
                // A fresh format per attempt carries the current size and parameter sets as csd
                // buffers.
                final MediaFormat format = MediaFormat.createVideoFormat(decoder.mime, decoder.width, decoder.height);
                decoder.applyCodecConfig(format);
                decoder.codec = MediaCodec.createByCodecName(info.getName());
                decoder.codec.setCallback(decoder.codecCallback);
                // Output is rendered to the surface; no crypto object and flags 0, which
                // configures a decoder.
                decoder.codec.configure(format, decoder.surface, null, 0);
                decoder.codec.start();
                decoder.configured = true;
                // Cleared because the new codec was built from the latest parameter sets.
                decoder.needsReconfigure = false;
                // Held frames are fed only after start, when the codec can accept input.
                decoder.drainPendingFrames();
                int maxRef;
                if ("video/hevc".equals(decoder.mime)) {
                    maxRef = 10;
                }
                else {
                    maxRef = 2;
                }
                if (maxRef > 0 && maxRef != decoder.maxReferenceFrames) {
                    decoder.maxReferenceFrames = maxRef;
                    decoder.listener.onReferenceFrames(maxRef);
                }
                final StringBuilder sb = new StringBuilder("id:");
                DecoderLog.info("PureVideoDecoder", sb.append(decoder.decoderId)
                        .append(", decoder configured, codec=").append(info.getName())
                        .append(", mime=").append(decoder.mime)
                        .append(", size=").append(decoder.width).append("x").append(decoder.height)
                        .append(", fps=").append(decoder.frameRate)
                        .append(", preferSoftDecode=").append(decoder.preferSoftware)
                        .append(", allowSoftwareDecode=").append(decoder.allowSoftware)
                        .append(", allowHardwareDecode=").append(decoder.allowHardware).toString());
                return;
            }
            catch (Exception e) {
                DecoderLog.error("PureVideoDecoder", "id:" + decoder.decoderId
                        + ", decoder configure failed, codec=" + info.getName()
                        + ", mime=" + decoder.mime
                        + ", size=" + decoder.width + "x" + decoder.height
                        + ", fps=" + decoder.frameRate
                        + ", error=" + e.getMessage());
                // stopCodec releases the half-built codec and resets the flags before the next
                // candidate is tried.
                decoder.stopCodec();
            }
        }
        // Reached when every candidate failed or none matched; decoderCount 0 means no codec
        // offered this mime under the allow flags.
        if (!decoder.configured) {
            DecoderLog.error("PureVideoDecoder", "id:" + decoder.decoderId + ", decoder unavailable"
                    + ", mime=" + decoder.mime
                    + ", size=" + decoder.width + "x" + decoder.height
                    + ", fps=" + decoder.frameRate
                    + ", preferSoftDecode=" + decoder.preferSoftware
                    + ", allowSoftwareDecode=" + decoder.allowSoftware
                    + ", decoderCount=" + candidates.size());
            decoder.listener.onError("no decoder for " + decoder.mime);
        }
    }

    /**
     * HEVC gets csd-0, csd-1 and csd-2 as VPS, SPS and PPS, H.264 gets csd-0 and csd-1 as SPS and
     * PPS, and a null set is left out; ByteBuffer.wrap shares the arrays without copying.
     */
    public final void applyCodecConfig(final MediaFormat format) {
        if ("video/hevc".equals(this.mime)) {
            if (this.hevcVps != null) {
                format.setByteBuffer("csd-0", ByteBuffer.wrap(this.hevcVps));
            }
            if (this.hevcSps != null) {
                format.setByteBuffer("csd-1", ByteBuffer.wrap(this.hevcSps));
            }
            if (this.hevcPps != null) {
                format.setByteBuffer("csd-2", ByteBuffer.wrap(this.hevcPps));
            }
        }
        else {
            if (this.sps != null) {
                format.setByteBuffer("csd-0", ByteBuffer.wrap(this.sps));
            }
            if (this.pps != null) {
                format.setByteBuffer("csd-1", ByteBuffer.wrap(this.pps));
            }
        }
    }

    // Reads the picture size from an H.264 SPS NAL unit and flags a reconfigure when it changed.
    public final void parseH264Size(final byte[] nal) {
        int[] dimensions = null;
        try {
            int rbspIndex = 0;
            int zeroCount = 0;
            // start indexes the NAL header byte: 3 after a 00 00 01 prefix, 4 after 00 00 00 01;
            // the prefix bytes themselves are not checked.
            int start = 3;
            if (nal.length - 4 >= 0 && nal[2] == 0 && nal[3] == 1) {
                start = 4;
            }
            if (start < nal.length) {
                // The low five header bits give nal_unit_type; 7 is a sequence parameter set, and
                // any other type leaves dimensions null.
                final int nalType = (nal[start] & 0x1F);
                if (nalType == 7) {
                    // Strip emulation prevention bytes (00 00 03).
                    final byte[] nb = new byte[nal.length - (start + 1)];
                    for (int i = start + 1; i < nal.length; ++i) {
                        final byte b = nal[i];
                        // After two zero bytes a 03 is skipped and the zero run restarts, so 00 00
                        // 03 01 becomes 00 00 01.
                        if (zeroCount != 2 || b != 3) {
                            nb[rbspIndex++] = b;
                            if (b == 0) {
                                ++zeroCount;
                            }
                            else {
                                zeroCount = 0;
                            }
                        }
                        else {
                            zeroCount = 0;
                        }
                    }
                    final ConnectErrorListener r = new ConnectErrorListener(Arrays.copyOf(nb, rbspIndex));
                    // profile_idc, then the constraint flags and level_idc (8 bits each) and
                    // seq_parameter_set_id.
                    final int profileIdc = r.readBits(8);
                    r.skipBits(8);
                    r.skipBits(8);
                    r.readUnsignedExpGolomb();
                    int chromaFormatIdc = 1;
                    boolean colorPlaneSeparate = false;
                    // Only these profiles carry chroma_format_idc, bit depths and scaling
                    // matrices; the others keep chroma format 1 (4:2:0).
                    if (profileIdc == 100 || profileIdc == 110 || profileIdc == 122 || profileIdc == 244
                            || profileIdc == 44 || profileIdc == 83 || profileIdc == 86 || profileIdc == 118
                            || profileIdc == 128 || profileIdc == 138 || profileIdc == 139 || profileIdc == 134) {
                        chromaFormatIdc = r.readUnsignedExpGolomb();
                        if (chromaFormatIdc == 3) {
                            colorPlaneSeparate = r.readFlag();
                        }
                        // Luma and chroma bit depths, then the lossless bypass flag.
                        r.readUnsignedExpGolomb();
                        r.readUnsignedExpGolomb();
                        r.skipBits(1);
                        if (r.readFlag()) {
                            // Six 4x4 lists of 16 entries, then two (six with 4:4:4) 8x8 lists of
                            // 64; each entry is a delta wrapping at 256, read only to advance past
                            // it.
                            final int scalingListCount = (chromaFormatIdc != 3) ? 8 : 12;
                            for (int i2 = 0; i2 < scalingListCount; ++i2) {
                                if (r.readFlag()) {
                                    final int size = (i2 < 6) ? 16 : 64;
                                    int lastScale = 8;
                                    int nextScale = 8;
                                    for (int j = 0; j < size; ++j) {
                                        if (nextScale != 0) {
                                            nextScale = (r.readSignedExpGolomb() + lastScale + 256) % 256;
                                        }
                                        if (nextScale != 0) {
                                            lastScale = nextScale;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // log2_max_frame_num, then pic_order_cnt_type selects which fields follow.
                    r.readUnsignedExpGolomb();
                    final int picOrderCntType = r.readUnsignedExpGolomb();
                    if (picOrderCntType == 0) {
                        r.readUnsignedExpGolomb();
                    }
                    else if (picOrderCntType == 1) {
                        r.skipBits(1);
                        r.readSignedExpGolomb();
                        r.readSignedExpGolomb();
                        for (int refFrameCount = r.readUnsignedExpGolomb(), i3 = 0; i3 < refFrameCount; ++i3) {
                            r.readSignedExpGolomb();
                        }
                    }
                    // max_num_ref_frames and the gaps flag, then width in macroblocks minus one
                    // and height in map units minus one.
                    r.readUnsignedExpGolomb();
                    r.skipBits(1);
                    final int mbWidth = r.readUnsignedExpGolomb();
                    final int mbHeight = r.readUnsignedExpGolomb();
                    final boolean frameMbsOnly = r.readFlag();
                    // Without frame_mbs_only the height counts field pairs, and
                    // mb_adaptive_frame_field_flag is skipped.
                    if (!frameMbsOnly) {
                        r.skipBits(1);
                    }
                    // direct_8x8_inference_flag, then the optional frame cropping offsets.
                    r.skipBits(1);
                    int cropLeft = 0;
                    int cropRight = 0;
                    int cropTop = 0;
                    int cropBottom = 0;
                    if (r.readFlag()) {
                        cropLeft = r.readUnsignedExpGolomb();
                        cropRight = r.readUnsignedExpGolomb();
                        cropTop = r.readUnsignedExpGolomb();
                        cropBottom = r.readUnsignedExpGolomb();
                    }
                    // Crop offsets count chroma samples: 2 horizontally for 4:2:0 and 4:2:2, 1 for
                    // monochrome, 4:4:4 or separate planes; vertically the unit also doubles for
                    // field coding.
                    final int cropUnitX = (chromaFormatIdc != 0 && !colorPlaneSeparate && chromaFormatIdc != 3) ? 2 : 1;
                    final int cropUnitY = (chromaFormatIdc != 0 && !colorPlaneSeparate) ? (2 - (frameMbsOnly ? 1 : 0)) * ((chromaFormatIdc == 1) ? 2 : 1) : (2 - (frameMbsOnly ? 1 : 0));
                    // Example 1080p: width field 119 gives 120 x 16 = 1920; height field 67 gives
                    // 1088, and cropBottom 4 times the 4:2:0 progressive unit 2 removes 8, leaving
                    // 1080.
                    dimensions = new int[] { (mbWidth + 1) * 16 - (cropLeft + cropRight) * cropUnitX, (mbHeight + 1) * 16 * (frameMbsOnly ? 1 : 2) - (cropTop + cropBottom) * cropUnitY };
                }
            }
        }
        catch (Exception ignored) {
            // Malformed SPS: the current size is kept.
        }
        // A zero or negative result or an unchanged size leaves width, height and the reconfigure
        // flag as they were.
        if (dimensions != null && dimensions[0] > 0 && dimensions[1] > 0 && (dimensions[0] != this.width || dimensions[1] != this.height)) {
            this.width = dimensions[0];
            this.height = dimensions[1];
            this.needsReconfigure = true;
            DecoderLog.info("PureVideoDecoder", "id:" + this.decoderId
                    + ", decoder h264 size changed, size=" + this.width + "x" + this.height);
        }
    }

    /**
     * Commits a buffered H.264 SPS and PPS once both exist; they are read into locals first
     * because setMime nulls every pending field when it switches codec.
     */
    public final void tryConfigureH264() {
        final byte[] spsData = this.pendingH264Sps;
        final byte[] ppsData = this.pendingH264Pps;
        if (spsData == null || ppsData == null) {
            return;
        }
        this.setMime("video/avc");
        // Parsing may change width and height and raise needsReconfigure on its own, independent
        // of the csd comparison.
        this.parseH264Size(spsData);
        this.setCodecSpecificData("h264 sps", spsData, 0);
        this.setCodecSpecificData("h264 pps", ppsData, 1);
        this.pendingH264Sps = null;
        this.pendingH264Pps = null;
    }

    /**
     * Needs VPS, SPS and PPS; no size is parsed here, so width and height keep their current
     * values.
     */
    public final void tryConfigureH265() {
        final byte[] vpsData = this.pendingHevcVps;
        final byte[] spsData = this.pendingHevcSps;
        final byte[] ppsData = this.pendingHevcPps;
        if (vpsData == null || spsData == null || ppsData == null) {
            return;
        }
        this.setMime("video/hevc");
        this.setCodecSpecificData("h265 vps", vpsData, 2);
        this.setCodecSpecificData("h265 sps", spsData, 3);
        this.setCodecSpecificData("h265 pps", ppsData, 4);
        this.pendingHevcVps = null;
        this.pendingHevcSps = null;
        this.pendingHevcPps = null;
    }

    /**
     * Reads two bytes at offset as an HEVC NAL header: forbidden_zero_bit must be clear and
     * nuh_temporal_id_plus1, the low three bits of the second byte, nonzero; offset + 1 must be
     * below frameSize.
     */
    public static boolean isHevcNalHeader(final int offset, final int frameSize, final byte[] data) {
        return offset + 1 < frameSize && (data[offset] & 0x80) == 0 && (data[offset + 1] & 0x7) != 0;
    }

    /**
     * Clears active first so feeding stops at once, drops queued frames and timing totals on the
     * caller's thread, then leaves codec shutdown to the decode thread.
     */
    public final void release() {
        this.active = false;
        final int clearedFrameCount = this.frameQueue.size();
        this.frameQueue.clear();
        synchronized (this.sentTimes) {
            this.sentTimes.clear();
            this.decodeTimeTotalMs = 0L;
            this.decodeTimedFrames = 0L;
        }
        final StringBuilder builder = new StringBuilder("id:");
        Strings.appendMixed(builder, this.decoderId, ", decoder release, clearedFrames=",
                clearedFrameCount, ", receivedFrames=");
        DecoderLog.info("PureVideoDecoder", builder.append(this.receivedFrames)
                .append(", queuedFrames=").append(this.queuedFrames)
                .append(", renderedFrames=").append(this.renderedFrames).toString());
        // Action 2 takes the default branch of DecoderTask, running after any commands posted
        // earlier.
        this.handler.post(new DecoderTask(this, 2));
    }
}
