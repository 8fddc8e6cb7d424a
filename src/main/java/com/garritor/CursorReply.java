package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The stream server's input cursor state (4008): 1 = an input field has focus. FlatBuffers table; fields: 0 state (int). */
public final class CursorReply extends FlatTable {
    public static CursorReply fromBuffer(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        CursorReply table = new CursorReply();
        table.init(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return table;
    }

    public int getState() {
        int o = fieldOffset(4);
        return o != 0 ? buffer.getInt(tableOffset + o) : 0;
    }
}
