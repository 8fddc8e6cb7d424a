package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The stream server's video info (4011): size and codec of the stream. FlatBuffers table; fields: 0 width (int); 1 height (int); 2 codec (int). */
public final class VideoInfoReply extends FlatTable {
    public static VideoInfoReply fromBuffer(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        VideoInfoReply table = new VideoInfoReply();
        table.init(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return table;
    }

    public int getWidth() {
        int o = fieldOffset(4);
        return o != 0 ? buffer.getInt(tableOffset + o) : 0;
    }

    public int getHeight() {
        int o = fieldOffset(6);
        return o != 0 ? buffer.getInt(tableOffset + o) : 0;
    }

    public int getCodec() {
        int o = fieldOffset(8);
        return o != 0 ? buffer.getInt(tableOffset + o) : 0;
    }
}
