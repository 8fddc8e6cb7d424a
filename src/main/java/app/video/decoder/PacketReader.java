package app.video.decoder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Read state of one preview stream: the 6-byte header (type, subtype, little-endian body length),
 * the body being filled, and the running count of bytes read.
 */
public final class PacketReader {
    public final ByteBuffer header = ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN);
    public ByteBuffer body;
    public int type;
    public int subtype;
    public long bytesRead;
}
