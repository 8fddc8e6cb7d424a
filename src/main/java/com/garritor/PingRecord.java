package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The stream server's delay probe answer (2009): the send time the client put in it. FlatBuffers table; fields: 0 timestamp (long). */
public final class PingRecord extends FlatTable {
    private long answeredAt;

    public static PingRecord fromBuffer(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        PingRecord table = new PingRecord();
        table.init(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return table;
    }

    /** Marks the probe as answered now. */
    public void touch() {
        answeredAt = System.currentTimeMillis();
    }

    public long getTimestamp() {
        int o = fieldOffset(4);
        return o != 0 ? buffer.getLong(tableOffset + o) : 0L;
    }
}
