/*
 * Wraps the capture request's FlatBuffers table in place. The four getters read int fields from
 * vtable slots 4, 6, 8 and 10, and each returns 0 when its field is absent.
 */
package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The stream server's video capture request (4007). FlatBuffers table; fields: 0 type (int); 1 state (int); 2 width (int); 3 height (int). */
public final class VideoStateReply extends FlatTable {
    /**
     * Changes the caller's buffer to little-endian and reads the root table offset relative to the
     * buffer's current position.
     */
    public static VideoStateReply fromBuffer(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        VideoStateReply table = new VideoStateReply();
        table.init(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return table;
    }

    public int getType() {
        int o = fieldOffset(4);
        return o != 0 ? buffer.getInt(tableOffset + o) : 0;
    }

    public int getState() {
        int o = fieldOffset(6);
        return o != 0 ? buffer.getInt(tableOffset + o) : 0;
    }

    public int getWidth() {
        int o = fieldOffset(8);
        return o != 0 ? buffer.getInt(tableOffset + o) : 0;
    }

    public int getHeight() {
        int o = fieldOffset(10);
        return o != 0 ? buffer.getInt(tableOffset + o) : 0;
    }
}
