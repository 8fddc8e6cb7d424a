package bitstream;

/**
 * A most-significant-bit-first reader over an RBSP (emulation prevention bytes already removed),
 * with the Exp-Golomb codes H.264 parameter sets use. Reading past the end throws
 * IllegalStateException.
 */
public final class ConnectErrorListener {
    private final byte[] data;
    private int bitPos;

    public ConnectErrorListener(byte[] data) {
        this.data = data;
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << 1) | readBit();
        }
        return value;
    }

    public void skipBits(int count) {
        if (bitPos + count > data.length * 8) {
            throw new IllegalStateException("end of data");
        }
        bitPos += count;
    }

    public boolean readFlag() {
        return readBit() == 1;
    }

    /** ue(v): leading zero bits n, then n more bits; value = 2^n - 1 + those bits. */
    public int readUnsignedExpGolomb() {
        int zeros = 0;
        while (readBit() == 0) {
            zeros++;
            if (zeros > 31) {
                throw new IllegalStateException("bad exp-golomb code");
            }
        }
        return (int) ((1L << zeros) - 1 + readBits(zeros));
    }

    /** se(v): 1, 2, 3, 4 ... map to 1, -1, 2, -2 ... */
    public int readSignedExpGolomb() {
        int k = readUnsignedExpGolomb();
        return (k & 1) == 1 ? (k + 1) / 2 : -(k / 2);
    }

    private int readBit() {
        if (bitPos >= data.length * 8) {
            throw new IllegalStateException("end of data");
        }
        int bit = (data[bitPos >> 3] >> (7 - (bitPos & 7))) & 1;
        bitPos++;
        return bit;
    }
}
