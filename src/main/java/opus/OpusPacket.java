package opus;

/** Reads an Opus packet's TOC byte (RFC 6716 section 3.1): frames per packet and samples per frame. */
public final class OpusPacket {
    private OpusPacket() {
    }

    /** Number of frames in the packet starting at data[offset], or -4 for an invalid packet. */
    public static int getFrameCount(int offset, int length, byte[] data) {
        if (length < 1) {
            return -4;
        }
        int code = data[offset] & 0x3;
        if (code == 0) {
            return 1;
        }
        if (code != 3) {
            return 2;
        }
        return length < 2 ? -4 : data[offset + 1] & 0x3F;
    }

    /** Samples per frame at the sample rate, from the packet's configuration. */
    public static int getSamplesPerFrame(int offset, int sampleRate, byte[] data) {
        int toc = data[offset] & 0xFF;
        if ((toc & 0x80) != 0) {
            int size = (toc >> 3) & 0x3;
            return (sampleRate << size) / 400;
        }
        if ((toc & 0x60) == 0x60) {
            return (toc & 0x08) != 0 ? sampleRate / 50 : sampleRate / 100;
        }
        int size = (toc >> 3) & 0x3;
        return size == 3 ? sampleRate * 60 / 1000 : (sampleRate << size) / 100;
    }
}
