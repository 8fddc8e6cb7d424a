package app.video.decoder;

// A frame's bytes: size bytes of data starting at offset.
public final class InputFrame {
    public final byte[] data;
    public final int offset;
    public final int size;

    public InputFrame(byte[] data, int size) {
        this.data = data;
        // Byte 0 is never sent to the codec, so data needs at least size + 1 bytes.
        this.offset = 1;
        this.size = size;
    }
}
