package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The stream server's audio state (4005). FlatBuffers table; fields: 0 type (int); 1 state (int). */
public final class AudioStateReply extends FlatTable {
    public static AudioStateReply fromBuffer(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        AudioStateReply table = new AudioStateReply();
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
}
