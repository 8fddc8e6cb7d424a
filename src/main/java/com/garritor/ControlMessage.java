package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The stream server's control message (2011): a JSON text such as a control application. FlatBuffers table; fields: 0 content (String). */
public final class ControlMessage extends FlatTable {
    public static ControlMessage fromBuffer(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        ControlMessage table = new ControlMessage();
        table.init(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return table;
    }

    public String getContent() {
        int o = fieldOffset(4);
        return o != 0 ? readString(tableOffset + o) : null;
    }
}
